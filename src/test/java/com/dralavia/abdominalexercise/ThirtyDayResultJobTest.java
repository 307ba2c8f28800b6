package com.dralavia.abdominalexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.cylalor.thirtydaylib.activity.DayActivity;
import com.dralavia.abdominalexercise.model.Round;
import com.dralavia.abdominalexercise.utils.CalorieUtils;

import unnamed.AppPrefs;
import unnamed.DateUtils;
import unnamed.DayDataManager;
import unnamed.DayProgress;
import unnamed.WorkoutDao;

/**
 * The 30-day result input from its own intent after day 1 of a plan was done: a weight entered
 * in kg is saved (in pounds), the feel level and the recomputed calories go on the day's round, and
 * Next opens the result calendar; once more with the weight left empty, the saved weight stays;
 * back leaves for the plan's day list.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirtyDayResultJobTest {

    @Test
    public void weightEnteredIsSavedAndEmptyKeepsIt() {
        Context context = RuntimeEnvironment.getApplication();
        AppPrefs.setWeightUnit(context, 1);
        AppPrefs.setHeightUnit(context, 0);
        // What the 30-day player saves when a day is done: plan 1, level 0, day 0, 7 minutes.
        long now = System.currentTimeMillis();
        DayDataManager.saveProgress(context, new DayProgress(DateUtils.getDayStart(now), now, 420000L, 1, 0, 0, 10, 10));
        ThirtyDayResultActivity activity = Robolectric.buildActivity(ThirtyDayResultActivity.class,
                new Intent(context, ThirtyDayResultActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.rp_feel_2).performClick();
        ((EditText) activity.findViewById(R.id.rp_weight_edit)).setText("70");
        ((EditText) activity.findViewById(R.id.rp_height_edit)).setText("175");
        activity.findViewById(R.id.rp_next_btn).performClick();
        ShadowActivity.IntentForResult calendar = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ResultCalendarActivity.class.getName(), calendar.intent.getComponent().getClassName());
        assertEquals(1004, calendar.requestCode);
        assertEquals(154.32f, AppPrefs.getLastInputWeight(context), 0.01f);
        Round round = WorkoutDao.getWorkoutByDate(context, DateUtils.getDayStart(now)).rounds.get(0);
        assertEquals(2, round.feelLevel);
        assertEquals(CalorieUtils.getCalories(context, round.getSportTime()), round.calories, 0.001);

        ((EditText) activity.findViewById(R.id.rp_weight_edit)).setText("");
        activity.findViewById(R.id.rp_next_btn).performClick();
        assertEquals(ResultCalendarActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(154.32f, AppPrefs.getLastInputWeight(context), 0.01f);

        // Back leaves for the plan's day list.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(DayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
