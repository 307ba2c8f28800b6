/*
 * Gates a splash interstitial ad behind a cool-down and on/off flags read from the "splashAd"
 * object of a stored JSON config. getInstance returns one shared manager. onRelease clears it, and
 * the next getInstance builds a fresh one with no settings loaded. The last display time is kept
 * in shared preferences under "last_splash_ad_show_time". loadAd, showAd and canShow each compare
 * the elapsed time against getShowInterval before deferring to the base manager. Settings are
 * parsed lazily: a flag still at -1, or an interval or stop time still at 0, triggers a parse on
 * first use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.obrobex.config.AdConfig;

import org.json.JSONObject;

public class AdManager extends BaseInterstitialManager {
    private static AdManager instance;

    //Splash
    private int showAdFlag = -1;
    /**
     * Minimum milliseconds between splash displays; 0 means not yet loaded, so a config that sets
     * "show_interval" to 0 is parsed again on every getShowInterval call.
     */
    private int showInterval = 0;
    /**
     * Milliseconds from "splash_stop_time", default 3500; 0 likewise means not yet loaded.
     */
    private int stopTime = 0;
    /**
     * -1 means not loaded, as for the show-ad flag; after a successful parse it holds
     * "show_splash", or 0 when the key is absent.
     */
    private int showSplashFlag = -1;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Returns 0 when nothing was saved, so the first elapsed-time check measures from the epoch
     * and passes.
     */
    private long getLastShowTime(Context context) {
        SharedPreferences preferences = AdSettings.getPreferences(context);
        return preferences.getLong("last_splash_ad_show_time", 0);
    }

    /**
     * Returns "" when no config is stored or when parsing or the "splashAd" lookup throws; parsing
     * "" then throws in the callers, which keep their defaults.
     */
    private String getSplashConfig(Context context) {
        String config = AdSettings.getConfigJson(context);
        if (!config.equals("")) {
            try {
                return new JSONObject(config).getJSONObject("splashAd").toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Records now as the last display; apply writes to disk asynchronously but updates the
     * in-memory preferences at once, so the next getLastShowTime sees it.
     */
    final void saveShowTime(Context context) {
        SharedPreferences preferences = AdSettings.getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("last_splash_ad_show_time", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Defaults are set before parsing, so a failed parse still leaves a 300000 ms interval and a
     * 3500 ms stop time. The two flags keep their previous values (-1 on first use), so the next
     * isShowAdEnabled or isShowSplashEnabled call parses again.
     */
    private void loadConfig(Context context) {
        try {
            showInterval = 300000;
            stopTime = 3500;
            String config = getSplashConfig(context);
            JSONObject object = new JSONObject(config);
            showInterval = object.optInt("show_interval", 300000);
            stopTime = object.optInt("splash_stop_time", 3500);
            showAdFlag = object.optInt("show_ad", 0);
            showSplashFlag = object.optInt("show_splash", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public int getShowInterval(Context context) {
        // In debug mode the cool-down is zero, so every elapsed-time check passes.
        if (CategoryConstants.debugMode) {
            return 0;
        }
        // Same parsing steps as loadConfig, run inline when the interval is unset.
        if (showInterval == 0) {
            try {
                showInterval = 300000;
                stopTime = 3500;
                String config = getSplashConfig(context);
                JSONObject object = new JSONObject(config);
                showInterval = object.optInt("show_interval", 300000);
                stopTime = object.optInt("splash_stop_time", 3500);
                showAdFlag = object.optInt("show_ad", 0);
                showSplashFlag = object.optInt("show_splash", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return showInterval;
    }

    /**
     * True only when the interval has passed and the base already holds a loaded ad; with the
     * default 300000 ms interval, a display 200000 ms ago gives false.
     */
    public boolean canShow(Context context) {
        long current = System.currentTimeMillis();
        long lastShowTime = getLastShowTime(context);
        if (current - lastShowTime < getShowInterval(context)) {
            return false;
        }
        return super.isAdLoaded();
    }

    /**
     * Any value other than 1 counts as enabled, including 0 from an absent "show_ad" and -1 left
     * by a failed parse.
     */
    public boolean isShowAdEnabled(Context context) {
        if (showAdFlag == -1) {
            loadConfig(context);
        }
        return showAdFlag != 1;
    }

    /**
     * Same rule as isShowAdEnabled, applied to "show_splash".
     */
    public boolean isShowSplashEnabled(Context context) {
        if (showSplashFlag == -1) {
            loadConfig(context);
        }
        return showSplashFlag != 1;
    }

    public String getName() {
        return "Splash";
    }

    /**
     * Only drops the static reference; a later getInstance creates a new manager that rereads the
     * config.
     */
    @Override
    public void onRelease() {
        instance = null;
    }

    @Override
    public AdList createAd(Context context) {
        // The factory is given this manager; the ads come from AdConfig for the interstitial
        // placement.
        AdList list = new AdList(new SplashAdFactory(this));
        list.addAll(AdConfig.getSplashAds(context, AdUtils.getInterstitialPlacement()));
        return list;
    }

    /**
     * After a failed parse this returns the 3500 default set by loadConfig.
     */
    public int getStopTime(Context context) {
        if (stopTime == 0) {
            loadConfig(context);
        }
        return stopTime;
    }

    @Override
    public void loadAd(Activity activity, CloseCallback listener) {
        // Returns without calling the listener both here and when the cool-down has not passed.
        if (!AdUtils.isAdAvailable(activity)) {
            return;
        }

        long current = System.currentTimeMillis();
        long lastShowTime = getLastShowTime(activity);
        if (current - lastShowTime < getShowInterval(activity)) {
            return;
        }

        super.loadAd(activity, listener);
    }

    public boolean hasLoaded = false;

    public void showAd(Context context, ShowCallback listener) {
        long current = System.currentTimeMillis();
        long lastShowTime = getLastShowTime(context);
        // Unlike loadAd, the listener is told false while the cool-down is still running.
        if (current - lastShowTime < getShowInterval(context)) {
            listener.onResult(false);
            return;
        }
        // Wraps the caller's listener in SplashLoadCallback together with this manager and the
        // context.
        super.showAd(context, new SplashLoadCallback(this, listener, context));
    }
}
