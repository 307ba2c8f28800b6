package unnamed;

import android.util.Log;

/**
 * The 30-day screens' lifecycle trace, written to the log.
 */
public class DebugLog {
    private static DebugLog instance;

    public static synchronized DebugLog getInstance() {
        if (instance == null) {
            instance = new DebugLog();
        }
        return instance;
    }

    public void log(String message) {
        Log.d("DebugLog", message);
    }
}
