package com.dralavia.abdominalexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdManager;
import unnamed.AdSettings;
import unnamed.AppPrefs;
import unnamed.AppStatus;

/**
 * For a returning user the splash (GuideActivity) loads the splash ad while it waits, and after
 * its wait opens the main screen telling it an ad is ready, which the main screen shows as it
 * opens; a new user gets no splash ad. The app's start also asks for the user's ad consent status.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdJobTest {

    private Intent runSplash() {
        // Drops a splash ad manager that an earlier test may have left.
        AdManager.getInstance().release(null);
        GuideActivity splash = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 10 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void aReturningUserGoesOnWithTheSplashAdLoaded() {
        AppPrefs.setBoolean(RuntimeEnvironment.getApplication(), "new_user", false);
        Intent next = runSplash();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("show_splash", false));
        assertFalse(AppStatus.getInstance().splashAdSkipped);
        assertTrue(AdManager.getInstance().isAdLoaded());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The loaded ad is the one shown.
        assertFalse(AdManager.getInstance().isAdLoaded());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backDuringTheSplashWaitOpensNothing() {
        AppPrefs.setBoolean(RuntimeEnvironment.getApplication(), "new_user", false);
        AdManager.getInstance().release(null);
        ActivityController<GuideActivity> splash = Robolectric.buildActivity(GuideActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // The ad it loaded is not left for later tests.
        AdManager.getInstance().release(null);
    }

    @Test
    public void theAppStartAsksForConsentAndStoresTheRegion() {
        shadowOf(Looper.getMainLooper()).idle();
        // Region 0: the user is in the EEA or the location is unknown.
        assertEquals(0, AdSettings.getPreferences(RuntimeEnvironment.getApplication()).getInt("consent_region", -1));
    }

    @Test
    public void aNewUserGoesOnWithoutASplashAd() {
        Intent next = runSplash();

        assertFalse(next.getBooleanExtra("show_splash", true));
        assertTrue(AppStatus.getInstance().splashAdSkipped);
    }
}
