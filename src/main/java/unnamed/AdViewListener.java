/*
 * Ad listener that is also handed the created ad view and the context it was made in.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface AdViewListener extends AdListenerBase {
    void onAdViewCreated(Context context, View adView);
}
