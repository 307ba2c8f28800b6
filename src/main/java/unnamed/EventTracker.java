package unnamed;

import android.util.Log;

/**
 * One-string events of the result and weight screens, written to the log.
 */
public class EventTracker {
    private static EventTracker instance;

    public static synchronized EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void track(String event) {
        Log.i("Analytics", event);
    }

    public void trackEvent(String event) {
        track(event);
    }

    public void log(String event) {
        track(event);
    }
}
