package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The splash ad's throttle: after one is shown, none is loaded or shown again until the show
 * interval (5 minutes without a config) has passed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdManagerTest {
    private final boolean[] shown = {false};

    private void show(AdManager manager, Activity activity) {
        shown[0] = false;
        manager.showAd(activity, new BaseInterstitialManager.ShowCallback() {
            @Override
            public void onResult(boolean isShow) {
                shown[0] = isShow;
            }
        });
    }

    @Test
    public void noSplashAdWithinTheShowIntervalOfTheLastOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A manager of its own, not one left by an earlier test.
        AdManager.getInstance().release(activity);
        AdManager manager = AdManager.getInstance();
        manager.loadAd(activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.canShow(activity));

        show(manager, activity);
        assertTrue(shown[0]);
        ShadowDialog.getLatestDialog().dismiss();

        manager.loadAd(activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isAdLoaded());
        show(manager, activity);
        assertFalse(shown[0]);

        // Shown longer ago than the interval: the next one loads.
        long longAgo = System.currentTimeMillis() - manager.getShowInterval(activity) - 1;
        AdSettings.getPreferences(activity).edit().putLong("last_splash_ad_show_time", longAgo).commit();
        manager.loadAd(activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.canShow(activity));

        // Loaded longer ago than the load interval: the new ad stays on the manager the app reaches.
        PrefUtil.putLong(activity, "last_interstitial_ad_load_time", 0L);
        manager.loadAd(activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.getInstance().isAdLoaded());
        manager.release(activity);
    }
}
