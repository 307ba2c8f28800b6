/*
 * Checks the rules behind the two result screens through their views and stored preferences. On
 * the 30-day result screen, built from a saved day of progress, the unit buttons convert the typed
 * weight and height and store the chosen unit. Next still opens the calendar when the weight
 * cannot be parsed, but a weight out of range stops with a toast and saves nothing. On the
 * exercise result screen the header shows a 100-minute total as minutes and seconds, and a second
 * calorie calculation leaves the first stored total in place.
 */
package com.dralavia.abdominalexercise.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralavia.abdominalexercise.ExerciseResultActivity;
import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.ResultCalendarActivity;
import com.dralavia.abdominalexercise.ThirtyDayResultActivity;
import com.dralavia.abdominalexercise.utils.CalorieUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPrefs;
import unnamed.DateUtils;
import unnamed.DayDataManager;
import unnamed.DayProgress;

/**
 * Rules under the result screens: weight and height follow the unit buttons, unreadable weight
 * counts as none, out-of-range weight is refused; the result header formats long times and keeps
 * the first positive calorie total.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultRulesTest {

    /**
     * Reads the text of the TextView with this id under root; the cast fails for any other view
     * type.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void unitsConvertAndBadWeightIsNotSaved() {
        Context context = RuntimeEnvironment.getApplication();
        // Both units start at 0. The clicks below show that weight unit 1 is kg and height unit 3
        // is inches.
        AppPrefs.setWeightUnit(context, 0);
        AppPrefs.setHeightUnit(context, 0);
        long now = System.currentTimeMillis();
        // Saves a finished day so the 30-day result screen has progress to show; 420000 ms is 7
        // minutes.
        DayDataManager.saveProgress(context, new DayProgress(DateUtils.getDayStart(now), now, 420000L, 1, 0, 0, 10, 10));
        ThirtyDayResultActivity activity = Robolectric.buildActivity(ThirtyDayResultActivity.class,
                new Intent(context, ThirtyDayResultActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText weight = activity.findViewById(R.id.rp_weight_edit);
        EditText height = activity.findViewById(R.id.rp_height_edit);

        weight.setText("154.32");
        activity.findViewById(R.id.rp_unit_kg).performClick();
        // 154.32 lb × 0.4536 ≈ 70.00 kg, shown with two decimals and the unit.
        assertEquals("70.00 kg", weight.getText().toString());
        assertEquals(1, AppPrefs.getWeightUnit(context));
        activity.findViewById(R.id.rp_unit_lb).performClick();
        // Switching back to pounds gives 154.32 again, so the round trip loses nothing at two
        // decimals.
        assertEquals("154.32 lb", weight.getText().toString());
        height.setText("175");
        activity.findViewById(R.id.rp_unit_in).performClick();
        // 175 cm / 2.54 ≈ 68.9 in, shown with one decimal and no unit suffix.
        assertEquals("68.9", height.getText().toString());
        assertEquals(3, AppPrefs.getHeightUnit(context));

        weight.setText("abc");
        activity.findViewById(R.id.rp_next_btn).performClick();
        assertEquals(ResultCalendarActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // An unparseable weight counts as none: the calendar still opens, and the stored weight
        // stays 0.
        assertEquals(0f, AppPrefs.getLastInputWeight(context), 0f);

        // With pounds selected, 30 is out of range: no calendar starts, the invalid-weight toast
        // shows, and nothing is stored.
        weight.setText("30");
        activity.findViewById(R.id.rp_next_btn).performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(context.getString(R.string.invalid_weight), ShadowToast.getTextOfLatestToast());
        assertEquals(0f, AppPrefs.getLastInputWeight(context), 0f);
    }

    @Test
    public void summaryFormatsLongTimesAndKeepsTheFirstCalories() {
        Context context = RuntimeEnvironment.getApplication();
        AppPrefs.setCurrentType(context, 0);
        // 600000 ms, which is 10 minutes, is the current total the result screen reads when it is
        // built.
        AppPrefs.setLong(context, "current_total_times", 600000L);
        ExerciseResultActivity activity = Robolectric.buildActivity(ExerciseResultActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ResultFragment header = (ResultFragment) activity.getSupportFragmentManager().findFragmentByTag("ResultHeaderFragment21Level");
        float first = AppPrefs.getFloat2(context, "total_cal", 0f);
        // Building the screen has already stored the calories for those 10 minutes under
        // total_cal.
        assertEquals((float) CalorieUtils.getCalories(context, 600000L), first, 0.001f);

        // 6000000 ms is 100 minutes. It shows as 100:00 instead of rolling over into hours, and a
        // count of 1 takes the singular day label.
        header.setSummary(1, 6000000L);
        assertEquals("100:00", text(header.getView(), R.id.time));
        assertEquals(context.getString(R.string.mc_day), text(header.getView(), R.id.days_label));
        header.totalTime = 6000000L;
        // Recomputing with ten times the time leaves total_cal at the first value, because a
        // positive total is kept.
        header.calculateCalories();
        assertEquals(first, AppPrefs.getFloat2(context, "total_cal", 0f), 0f);
    }
}
