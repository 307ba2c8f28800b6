package unnamed;

import android.content.Context;

import org.json.JSONArray;

/**
 * Which ad sources may load, per ad format. The debug screen ticks them on and off; the banner and
 * card selections are handed to AdConfig as the source order (getAdKey, getConfig). A crash inside
 * a WebView turns off the sources that show their ads in one (AdMob's, keys "a-..."), for good.
 */
public class WebViewRecovery {
    private static final String PREF_WEBVIEW_CRASHED = "webview_crashed";

    public static String[] bannerAdNames = {"Admob Banner H", "Admob Banner M", "Admob Banner R",
            "Admob Native H", "Admob Native M", "Admob Native R", "FAN Banner H", "FAN Banner R",
            "FAN Native H", "FAN Native R", "Huawei Native", "Huawei Banner", "VK", "Self"};
    public static String[] bannerAdValues = {"a-b-h", "a-b-m", "a-b-r", "a-n-h", "a-n-m", "a-n-r",
            "f-b-h", "f-b-r", "f-n-h", "f-n-r", "hw-n", "hw-b", "vk", "s"};
    public static boolean[] bannerAdEnabled = allOn(bannerAdValues);

    public static String[] cardAdNames = {"Admob Native H", "Admob Native M", "Admob Native R",
            "FAN Native H", "FAN Native R", "VK", "Huawei Native", "Self"};
    public static String[] cardAdValues = {"a-n-h", "a-n-m", "a-n-r", "f-n-h", "f-n-r", "vk", "hw-n", "s"};
    public static boolean[] cardAdEnabled = allOn(cardAdValues);

    public static String[] interstitialAdNames = {"Admob Interstitial H", "Admob Interstitial M",
            "Admob Interstitial R", "FAN Interstitial H", "FAN Interstitial R", "VK", "Huawei Interstitial"};
    public static String[] interstitialAdValues = {"a-i-h", "a-i-m", "a-i-r", "f-i-h", "f-i-r", "vk", "hw-i"};
    public static boolean[] interstitialAdEnabled = allOn(interstitialAdValues);

    /**
     * Called at start: applies a WebView crash recorded earlier, and gives the ad loaders' debug
     * flag.
     */
    public static boolean loadAdSwitches(Context context) {
        if (context.getSharedPreferences("Global", Context.MODE_PRIVATE).getBoolean(PREF_WEBVIEW_CRASHED, false)) {
            disableWebViewSources();
        }
        return CategoryConstants.debugMode;
    }

    public static void handleWebViewCrash(Context context) {
        context.getSharedPreferences("Global", Context.MODE_PRIVATE).edit()
                .putBoolean(PREF_WEBVIEW_CRASHED, true).commit();
        disableWebViewSources();
    }

    /**
     * Source order of the banners, or "" when every source is on (AdConfig then takes its default).
     */
    public static String getAdKey() {
        return toKey(bannerAdValues, bannerAdEnabled);
    }

    /**
     * Source order of the native (card) ads, or "" when every source is on.
     */
    public static String getConfig() {
        return toKey(cardAdValues, cardAdEnabled);
    }

    /**
     * Source order of the interstitials, or "" when every source is on.
     */
    public static String getInterstitialKey() {
        return toKey(interstitialAdValues, interstitialAdEnabled);
    }

    private static String toKey(String[] values, boolean[] enabled) {
        JSONArray keys = new JSONArray();
        for (int i = 0; i < values.length; i++) {
            if (enabled[i]) {
                keys.put(values[i]);
            }
        }
        return keys.length() == values.length ? "" : keys.toString();
    }

    private static void disableWebViewSources() {
        disable(bannerAdValues, bannerAdEnabled);
        disable(cardAdValues, cardAdEnabled);
        disable(interstitialAdValues, interstitialAdEnabled);
    }

    private static void disable(String[] values, boolean[] enabled) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].startsWith("a-")) {
                enabled[i] = false;
            }
        }
    }

    private static boolean[] allOn(String[] values) {
        boolean[] enabled = new boolean[values.length];
        for (int i = 0; i < enabled.length; i++) {
            enabled[i] = true;
        }
        return enabled;
    }
}
