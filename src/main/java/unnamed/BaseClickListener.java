package unnamed;

import android.view.View;

/**
 * A SingleClickListener whose callers implement onViewClick.
 */
public abstract class BaseClickListener extends SingleClickListener {
    @Override
    public final void onSingleClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
