/*
 * Checks the result screen from stored state. Each test writes what a finished workout leaves in
 * the preferences, and the second test also writes the history store. It then builds
 * ExerciseResultActivity with show_result set. The first test follows the share, back and do-again
 * paths from one activity, taking each started intent from Robolectric's queue in turn. The second
 * runs finishAndRate twice on one day and checks that each rating and calorie value landed on its
 * own round.
 */
package com.dralavia.abdominalexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralavia.abdominalexercise.model.Round;
import com.dralavia.abdominalexercise.model.Workout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPrefs;
import unnamed.DateUtils;
import unnamed.WorkoutDao;

/**
 * A finished abdominal workout lands on the result screen with its totals, confetti, share
 * (card and chooser with the picture), back to history, and do it again.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseResultJobTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void resultOfAFinishedWorkout() {
        Context context = RuntimeEnvironment.getApplication();
        // What ExerciseActivity.openResultScreen stores before it opens the result screen.
        AppPrefs.setCurrentType(context, 0);
        AppPrefs.setAppInt(context, "current_total_exercises", 12);
        // 125000 ms is shown as 02:05 in the header and on the share card.
        AppPrefs.setLong(context, "current_total_times", 125000L);
        // 160 lb is 72.57 kg: 3.8 MET for 125 s burns 9.6 kcal.
        AppPrefs.setLastInputWeight(context, 160f);
        Intent intent = new Intent(context, ExerciseResultActivity.class).putExtra("show_result", true);
        ExerciseResultActivity activity = Robolectric.buildActivity(ExerciseResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View header = activity.headerFragment.getView();
        assertEquals("12", text(header, R.id.days_count));
        assertEquals("02:05", text(header, R.id.time));
        // The 9.575 kcal from 3.8 × 72.57 kg × 125/3600 h appears as 10, so the display rounds
        // rather than truncates, which would give 9.
        assertEquals("10", text(header, R.id.calories_value));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.v_konfetti_container)).getChildCount());

        header.findViewById(R.id.share_tv).performClick();
        // Each getNextStartedActivity removes the intent it returns, so later reads see only
        // intents started afterwards.
        Intent shareIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareResultActivity.class.getName(), shareIntent.getComponent().getClassName());
        ShareResultActivity share = Robolectric.buildActivity(ShareResultActivity.class, shareIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12", text(share.getWindow().getDecorView(), R.id.tv_train_session));
        assertEquals("02:05", text(share.getWindow().getDecorView(), R.id.tv_time));
        share.findViewById(R.id.tv_more).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT, and the picture's Uri is
        // inside that intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(picture);

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back from the result screen opens history rather than only closing.
        assertEquals(LWHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The finished workout leaves status 5; do it again starts the next one from 0.
        AppPrefs.setInt(context, "current_status", 5);
        header.findViewById(R.id.do_again_btn).performClick();
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), again.getComponent().getClassName());
        // Type 0 matches the current type set at the top, so do-again repeats the same workout.
        assertEquals(0, again.getIntExtra("type", -1));
        assertEquals(0, AppPrefs.getInt2(context, "current_status", -1));
        assertTrue(activity.isFinishing());
    }

    /**
     * Saves a finished abdominal workout's round and status as CountDownService does, then chooses
     * a feel level on its result screen and taps Next.
     */
    private static void finishAndRate(Context context, long start, int feelButton) {
        long day = DateUtils.getDayStart(start);
        // A stored workout for the day is reused, so a second call on the same day appends a round
        // rather than starting a new workout.
        Workout workout = WorkoutDao.getWorkoutByDate(context, day);
        if (workout == null) {
            workout = new Workout(context, -1, 0, day, null);
        }
        Round round = new Round();
        round.start = start;
        // Each round lasts ten minutes, which the calorie check in the test is based on.
        round.end = start + 10 * 60000L;
        workout.rounds.add(round);
        WorkoutDao.saveWorkout(context, workout);
        AppPrefs.setInt(context, "current_status", 5);

        ExerciseResultActivity activity = Robolectric.buildActivity(ExerciseResultActivity.class,
                new Intent(context, ExerciseResultActivity.class).putExtra("show_result", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View card = activity.resultFragment.getView();
        // The feel level is chosen before Next, and the test later expects it on the saved round.
        card.findViewById(feelButton).performClick();
        card.findViewById(R.id.bmi_lv).performClick();
        assertEquals(LWHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The next workout starts afresh.
        assertEquals(0, AppPrefs.getInt2(context, "current_status", -1));
    }

    /** Next keeps the feel level and the calories on the round of the workout just done. */
    @Test
    public void nextKeepsTheFeelLevelAndCaloriesOfEachWorkout() {
        Context context = RuntimeEnvironment.getApplication();
        AppPrefs.setCurrentType(context, 0);
        AppPrefs.setLastInputWeight(context, 160f);
        long today = DateUtils.getDayStart(System.currentTimeMillis());
        finishAndRate(context, today + 3600000L, R.id.feedback_lv1_rb);
        finishAndRate(context, today + 7200000L, R.id.feedback_lv3_rb);

        // Latest first: 10 minutes at 72.57 kg each.
        List<Round> rounds = WorkoutDao.getWorkoutByDate(context, today).rounds;
        // Latest first puts the second call's round, rated with level 3, at index 0.
        assertEquals(3, rounds.get(0).feelLevel);
        assertEquals(1, rounds.get(1).feelLevel);
        // 3.8 MET × 72.57 kg × 1/6 h gives 45.96 kcal, the same for both rounds since each lasts
        // ten minutes.
        assertEquals(45.96, rounds.get(0).calories, 0.01);
        assertEquals(45.96, rounds.get(1).calories, 0.01);
    }
}
