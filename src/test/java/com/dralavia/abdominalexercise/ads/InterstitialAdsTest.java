package com.dralavia.abdominalexercise.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obrobex.config.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AdList;
import unnamed.AdListener;
import unnamed.AppPrefs;
import unnamed.BaseInterstitialManager;
import unnamed.InterstitialAdLoader;

/**
 * The interstitial rules: a ready ad is kept until the load interval has passed, a failing source
 * hands over to the next, and asking to show without a ready ad answers false.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InterstitialAdsTest {
    private static final String LOAD_TIME = "last_interstitial_ad_load_time";

    /**
     * Also drops the manager an earlier test may have left, so each test starts without an ad.
     */
    private Activity activity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAds.getInstance().destroyAd(activity);
        return activity;
    }

    @Test
    public void aReadyAdIsReplacedOnlyAfterTheLoadInterval() {
        Activity activity = activity();
        InterstitialAds ads = InterstitialAds.getInstance();
        ads.loadAd(activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ads.isAdReady());
        long interval = AdConfig.getInterstitialLoadInterval(activity);

        // Loaded a minute less than the interval ago: the ready ad is kept.
        long keptAt = System.currentTimeMillis() - interval + 60000;
        AppPrefs.setLong(activity, LOAD_TIME, keptAt);
        ads.loadAd(activity, null);
        assertEquals(keptAt, (long) AppPrefs.getLong2(activity, LOAD_TIME, 0L));
        assertTrue(ads.isAdReady());

        // Loaded longer ago than the interval: a new ad is loaded in its place.
        long staleAt = System.currentTimeMillis() - interval - 1;
        AppPrefs.setLong(activity, LOAD_TIME, staleAt);
        ads.loadAd(activity, null);
        assertTrue(AppPrefs.getLong2(activity, LOAD_TIME, 0L) > staleAt);
        assertFalse(ads.isAdReady());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ads.isAdReady());
        // The reload keeps the manager that the result screen asks for.
        assertTrue(InterstitialAds.getInstance().isAdReady());
    }

    @Test
    public void failedInterstitialSourcesFallBackToTheNext() {
        Activity activity = activity();
        AdList list = new AdList(new AdListener() {
        });
        // The Huawei source leads and fails off a Huawei device, Audience Network is not
        // initialized without a Facebook app, AdMob loads.
        list.addAll(AdConfig.getResultPageAds(activity, "[\"f-i-h\",\"a-i-h\"]"));
        assertEquals(3, list.size());
        InterstitialAdLoader loader = new InterstitialAdLoader(activity, list, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.isLoaded());
    }

    @Test
    public void showingWithoutAReadyAdAnswersFalse() {
        Activity activity = activity();
        final boolean[] answer = {true};
        InterstitialAds.getInstance().requestAd(activity, new InterstitialAdManager.OnLoadResultListener() {
            @Override
            public void onResult(boolean success) {
                answer[0] = success;
            }
        });
        assertFalse(answer[0]);

        AdList list = new AdList(new AdListener() {
        });
        list.addAll(AdConfig.getResultPageAds(activity, "[\"f-i-h\"]"));
        InterstitialAdLoader loader = new InterstitialAdLoader(activity, list, false);
        shadowOf(Looper.getMainLooper()).idle();
        answer[0] = true;
        loader.show(activity, new BaseInterstitialManager.ShowCallback() {
            @Override
            public void onResult(boolean isShow) {
                answer[0] = isShow;
            }
        });
        assertFalse(answer[0]);
    }
}
