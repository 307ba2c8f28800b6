package unnamed;

import android.view.View;

/**
 * A SingleClickListener whose callers implement onSafeClick.
 */
public abstract class SafeClickListener extends SingleClickListener {
    @Override
    public final void onSingleClick(View v) {
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}
