/*
 * Writes ad events to the Android log under the tag AdLogger, through one instance made on the
 * first getInstance call.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Logs the ad sources' events.
 */
public class AdLogger {
    private static AdLogger instance;

    public static synchronized AdLogger getInstance() {
        if (instance == null) {
            instance = new AdLogger();
        }
        return instance;
    }

    public void log(Context context, String message) {
        Log.i("AdLogger", message);
    }

    /**
     * The throwable goes in as well as its text, so the log line carries its stack trace.
     */
    public void logError(Context context, Throwable throwable) {
        Log.e("AdLogger", String.valueOf(throwable), throwable);
    }
}
