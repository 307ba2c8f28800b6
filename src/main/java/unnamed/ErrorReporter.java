package unnamed;

import android.util.Log;

/**
 * Non-fatal errors and breadcrumbs of the players, written to the log (crash reports go nowhere
 * outside).
 */
public class ErrorReporter {
    private static ErrorReporter instance;

    public static synchronized ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    public void log(String message) {
        Log.i("ErrorReporter", message);
    }

    public void logException(Throwable e) {
        Log.w("ErrorReporter", "non-fatal", e);
    }

    public void recordException(Throwable e) {
        logException(e);
    }
}
