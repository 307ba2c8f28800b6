package unnamed;

/**
 * Remembers which 30-day screen was created last.
 */
public class ActivityTracker {
    private static ActivityTracker instance;

    public String currentActivityName = "";

    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }
}
