package com.dralavia.abdominalexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dralavia.abdominalexercise.frag.WorkoutTabFragment;
import com.dralavia.abdominalexercise.model.NativeAdWorkOutTabItem;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdManager;
import unnamed.AppPrefs;
import unnamed.WorkOutTabAdapter;

/**
 * On the main screen: the interstitial shown and closed before the workout starts, and the native
 * ad row of the home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenAdsJobTest {

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Starts the app as a returning user: the splash loads its ad and opens the main screen. When
     * the ad was not ready within the splash's wait, the main screen keeps it for later.
     */
    private MainActivity startAsReturningUser(boolean adReadyInTime) {
        // Drops a splash ad manager that an earlier test may have left.
        AdManager.getInstance().release(null);
        AppPrefs.setBoolean(RuntimeEnvironment.getApplication(), "new_user", false);
        GuideActivity splash = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 10 && next == null; i++) {
            idle(500);
            next = shadowOf(splash).getNextStartedActivity();
        }
        next.putExtra("show_splash", adReadyInTime);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(500);
        return main;
    }

    private WorkoutTabFragment homeTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WorkoutTabFragment) {
                return (WorkoutTabFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void theInterstitialIsShownAndClosedBeforeTheWorkoutStarts() {
        MainActivity main = startAsReturningUser(false);

        // Start on the abdominal workout card.
        homeTab(main).onStartClick(1);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        ad.dismiss();
        idle(100);
        Intent workout = shadowOf(main).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), workout.getComponent().getClassName());
        assertEquals(0, workout.getIntExtra("type", -1));
    }

    @Test
    public void theHomeTabShowsANativeAdRow() {
        // The ad row is shown once the voice coach has been set up.
        RuntimeEnvironment.getApplication().getSharedPreferences("tts_lib", 0).edit()
                .putBoolean("init_finished", true).commit();
        MainActivity main = startAsReturningUser(true);

        WorkoutTabFragment home = homeTab(main);
        NativeAdWorkOutTabItem row = null;
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        for (Object item : ((WorkOutTabAdapter) list.getAdapter()).getItems()) {
            if (item instanceof NativeAdWorkOutTabItem) {
                row = (NativeAdWorkOutTabItem) item;
            }
        }
        LinearLayout adLayout = row.getNativeAdLayout();
        assertEquals(1, adLayout.getChildCount());
        assertTrue(hasText(adLayout.getChildAt(0), "Ad"));
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
