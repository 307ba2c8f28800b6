/*
 * Shows a text toast, short by default.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast of the given length.
 */
public class ToastUtil {

    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * Uses Toast.LENGTH_SHORT when the caller names no length.
     */
    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }
}
