package unnamed;

import android.content.Context;

/**
 * Checks and source keys shared by the ad managers.
 */
public class AdUtils {
    /**
     * Ads load unless the user removed them.
     */
    public static boolean isAdAvailable(Context context) {
        return !AppPrefs.getBoolean2(context, "remove_ads", false);
    }

    /**
     * The source order of the native (card) ads; empty lets each placement look up its own.
     */
    public static String getDefaultPlacement() {
        return WebViewRecovery.getConfig();
    }

    /**
     * The source order of the interstitials; empty lets each placement look up its own.
     */
    public static String getInterstitialPlacement() {
        return WebViewRecovery.getInterstitialKey();
    }
}
