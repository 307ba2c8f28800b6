package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Events of an ad placement. A banner or native source hands over its view on load; an
 * interstitial loads without one.
 */
public abstract class AdListener {
    public void onAdLoaded(Context context, View adView) {
    }

    public void onAdFailed(Context context, AdError adError) {
    }

    public void onAdClicked(Context context) {
    }

    public void onAdOpened(Context context) {
    }

    public void onAdClosed(Context context) {
    }
}
