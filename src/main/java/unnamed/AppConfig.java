/*
 * Keeps two flags in a single instance made on the first getInstance call; both start false and
 * last as long as the process.
 */
package unnamed;

/**
 * Process-wide flags of the 30-day screens.
 */
public class AppConfig {
    private static AppConfig instance;

    public boolean adFree = false;
    public boolean backFromResult = false;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }
}
