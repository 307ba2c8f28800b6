package com.dralavia.abdominalexercise;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The application starts and the splash opens the next screen, MainActivity for a returning
 * user and the onboarding for a new user whose UI is in English (Robolectric's default locale).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartJobTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AbsApp.sharedConfig = null;
    }

    @Test
    public void returningUserLandsOnMain() {
        assertTrue(app instanceof AbsApp);
        AppPrefs.setBoolean(app, "new_user", false);
        Intent next = nextScreen(Robolectric.buildActivity(GuideActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newEnglishUserLandsOnOnboarding() {
        Intent next = nextScreen(Robolectric.buildActivity(GuideActivity.class).setup().get());
        assertEquals(NewUserActivity.class.getName(), next.getComponent().getClassName());
        // The first start marks the user as returning for the next one.
        assertTrue(!AppPrefs.getBoolean2(app, "new_user", true));
    }

    static Intent nextScreen(Activity activity) {
        Intent next = null;
        for (int i = 0; i < 30 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the splash opened no screen", next);
        return next;
    }
}
