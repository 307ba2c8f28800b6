package unnamed;

import android.content.Context;

/**
 * Work a fragment hands its lifecycle to (BaseFragment): stopped with the fragment, destroyed with
 * its view and released when the fragment goes.
 */
public interface LifecycleHelper {
    void stop();

    void destroy();

    void release(Context context);
}
