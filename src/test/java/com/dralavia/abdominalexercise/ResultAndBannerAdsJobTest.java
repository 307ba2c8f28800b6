/*
 * Two tests over the workout ads. In the first, an exercise screen built with a type extra of 0
 * ends up with exactly one child in its banner container, and a TextView reading "Ad" somewhere
 * inside it. In the second, an interstitial loaded through the InterstitialAds singleton before
 * the result screen opens is shown as a dialog when ExerciseResultActivity starts. Both advance
 * the main looper's virtual clock so delayed loads can run, and hasText searches a view tree for
 * an exact text.
 */
package com.dralavia.abdominalexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralavia.abdominalexercise.ads.InterstitialAds;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * On the workout's screens: the banner of a base screen (the exercise screen) and the
 * interstitial of the result screen, loaded during the workout and shown when its result opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultAndBannerAdsJobTest {

    /**
     * Advances the main looper's fake clock by millis and runs every task that falls due in that
     * span, so delayed callbacks such as ad loads finish without any real waiting.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aBaseScreenShowsABanner() {
        Intent intent = new Intent().putExtra("type", 0);
        ExerciseActivity screen = Robolectric.buildActivity(ExerciseActivity.class, intent).setup().get();
        idle(500);

        ViewGroup banner = screen.findViewById(R.id.banner_container);
        assertEquals(1, banner.getChildCount());
        assertTrue(hasText(banner, "Ad"));
        screen.finish();
    }

    @Test
    public void theResultScreenShowsTheInterstitialLoadedDuringTheWorkout() {
        Activity workout = Robolectric.buildActivity(Activity.class).setup().get();
        // Destroying first clears any ad an earlier test left in the shared singleton, so the
        // later isAdReady check reflects only this load.
        InterstitialAds.getInstance().destroyAd(workout);
        InterstitialAds.getInstance().loadAd(workout, null);
        idle(100);

        ExerciseResultActivity result = Robolectric.buildActivity(ExerciseResultActivity.class).setup().get();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());

        ad.dismiss();
        idle(100);
        assertFalse(ad.isShowing());
        assertFalse(result.isFinishing());
        // After dismissal the ad counts as used: the singleton reports nothing ready, while the
        // result screen stays open.
        assertFalse(InterstitialAds.getInstance().isAdReady());
    }

    /**
     * Depth-first search that returns true as soon as any TextView in the subtree holds exactly
     * this text, and false after visiting every descendant without a match.
     */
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
