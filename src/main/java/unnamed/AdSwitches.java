package unnamed;

/**
 * Debug flags handed to the ad loaders: when set, a loader logs why each source failed.
 */
public class AdSwitches {
    public static boolean DEFAULT_SOURCE = false;
    public static boolean interstitialConfig = false;
}
