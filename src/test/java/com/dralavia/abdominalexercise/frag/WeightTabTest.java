/*
 * Tests the main screen's weight tab end to end on a fresh store. It covers the totals and week
 * strip from a saved workout, the chart with the current, heaviest and lightest weights, and
 * adding weights on chosen dates in kg and lb. It also covers editing the height in feet and
 * inches or centimetres with the BMI that follows, and the record row that opens history. Each
 * test builds MainActivity on tab 1 and settles before reading views. The helpers reach the weight
 * fragment, its child chart and the dialogs by type or tag, and pause spaces out the clicks that
 * reopen a dialog.
 */
package com.dralavia.abdominalexercise.frag;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dralavia.abdominalexercise.LWHistoryActivity;
import com.dralavia.abdominalexercise.MainActivity;
import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.dialog.weightsetdialog.WeightSetDialog;
import com.dralavia.abdominalexercise.model.Exercise;
import com.dralavia.abdominalexercise.model.Round;
import com.dralavia.abdominalexercise.model.UserStatusVo;
import com.dralavia.abdominalexercise.model.Workout;
import com.github.mikephil.charting.data.Entry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.DateUtils;
import unnamed.UserStatsDao;
import unnamed.WorkoutDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The weight tab of the main screen (tab 1) on a fresh store. Weight is stored in pounds and
 * height in centimetres; the chart works on a background thread, so each step lets it finish.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightTabTest {
    /**
     * One day in milliseconds, used to save a weight two days before today.
     */
    static final long DAY = 86400000L;

    Application app;
    MainActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The tab extra 1 selects the weight tab. Each call builds a new activity and replaces the
     * field, so the view helpers then read the new one.
     */
    void openWeightTab() {
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("tab", 1)).setup().get();
        settle();
    }

    /** Lets the stats and chart loaders (worker threads) and the main looper run out. */
    void settle() {
        // Forty rounds of 100 ms looper time and 20 ms of real sleep, about 800 ms of wall time
        // per call.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Searches only the activity's top-level fragments by type and throws an AssertionError when
     * none is a WeightFragment.
     */
    WeightFragment weightFragment() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeightFragment) {
                return (WeightFragment) f;
            }
        }
        throw new AssertionError("no weight tab");
    }

    WeightChartFragment chart() {
        // The chart fragment lives in the weight fragment's child fragment manager under this tag.
        return (WeightChartFragment) weightFragment().getChildFragmentManager().findFragmentByTag("WeightChartFragment");
    }

    /**
     * Collects the y values of the chart's first data set, in entry order.
     */
    List<Float> chartWeights() {
        List<Float> values = new ArrayList<>();
        for (Entry e : chart().chart.getData().getLineData().getDataSets().get(0).getYVals()) {
            values.add(e.getVal());
        }
        return values;
    }

    /** The click listeners drop a second click within a second. */
    static void pause() {
        try {
            // 1100 ms gets past the one-second window with a small margin.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    View view(int id) {
        // Looks up ids inside the weight fragment's view only, not the whole activity.
        return weightFragment().getView().findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    AlertDialog inputDialog() {
        // Settles first so the dialog fragment committed by the click exists, then returns its
        // AlertDialog.
        settle();
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InputWeightHeightDialog");
        return (AlertDialog) f.getDialog();
    }

    /**
     * A ten-minute round from the given start, holding one default exercise with id 0; its length
     * gives the 0:10:00 total.
     */
    static Round round(long start) {
        Round round = new Round();
        round.start = start;
        round.end = start + 10 * 60000L;
        Exercise exercise = new Exercise();
        round.ids.add(0);
        round.exercises.add(exercise);
        return round;
    }

    @Test
    public void totalsAndWeekRow() {
        long today = DateUtils.getDayStart(System.currentTimeMillis());
        Workout workout = new Workout(app, -1, 0, today, null);
        // One round an hour after today's start, so the workout counts once in the totals.
        workout.rounds.add(round(today + 3600000L));
        assertTrue(WorkoutDao.saveWorkout(app, workout));

        openWeightTab();

        // One workout and ten minutes, the time formatted as hours:minutes:seconds.
        assertEquals("1", text(R.id.tv_total_workouts));
        assertEquals("0:10:00", text(R.id.tv_total_time));
        LinearLayout days = (LinearLayout) view(R.id.ll_days);
        assertEquals(7, days.getChildCount());
        Calendar c = Calendar.getInstance();
        // Calendar's DAY_OF_WEEK runs from 1 for Sunday to 7, so the strip starts on Sunday and
        // today sits at DAY_OF_WEEK - 1.
        View todayCell = days.getChildAt(c.get(Calendar.DAY_OF_WEEK) - 1);
        assertEquals(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), ((TextView) todayCell.findViewById(R.id.tv_day_num)).getText().toString());
        // Today holds a workout, so its mark is the done one.
        android.widget.ImageView mark = todayCell.findViewById(R.id.iv_icon);
        // Compares constant states because loading the same resource gives new Drawable objects
        // that share one state.
        assertTrue(mark.getDrawable().getConstantState() == activity.getResources().getDrawable(R.drawable.week_day_done).getConstantState());
    }

    @Test
    public void chartShowsSavedWeightsAndEmptyYear() {
        openWeightTab();
        // With no saved weights, the chart is empty and the current weight shows 0.00 lbs.
        assertTrue(chartWeights().isEmpty());
        assertEquals("0.00 lbs", text(R.id.tv_weight_current));

        long today = DateUtils.getDayStart(System.currentTimeMillis());
        // Two weights in pounds, two days apart.
        UserStatsDao.saveWeight(app, today - 2 * DAY, 160);
        UserStatsDao.saveWeight(app, today, 155.5);
        // Reloads the chart with the new rows; settle then lets the worker thread finish.
        chart().refreshChart();
        settle();

        assertEquals(2, chartWeights().size());
        assertTrue(chartWeights().contains(160f) && chartWeights().contains(155.5f));
        // Current is the latest by date, and heaviest and lightest are the maximum and minimum,
        // each with two decimals and "lbs".
        assertEquals("155.50 lbs", text(R.id.tv_weight_current));
        assertEquals("160.00 lbs", text(R.id.tv_weight_heaviest));
        assertEquals("155.50 lbs", text(R.id.tv_weight_lightest));
    }

    /** The home tab's weight card. */
    String weightCard() {
        return ((TextView) activity.findViewById(R.id.weight_tab_value)).getText().toString();
    }

    WeightSetDialog openWeightSetDialog() {
        view(R.id.chart_add_weight).performClick();
        settle();
        return (WeightSetDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void addWeightOnADateInKgAndLb() {
        openWeightTab();
        long today = DateUtils.getDayStart(System.currentTimeMillis());

        // kg: the previous month on the date strip, 70 kg.
        AppPrefs.setWeightUnit(app, 1);
        // The dialog opens after the unit was set to kg, so its field takes kilograms.
        WeightSetDialog dialog = openWeightSetDialog();
        // btn_prev moves the dialog's date back one month from today, the date read back below.
        dialog.findViewById(R.id.btn_prev).performClick();
        EditText input = ((com.google.android.material.textfield.TextInputLayout) dialog.findViewById(R.id.til_weight)).getEditText();
        input.setText("70");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // Day start of the same date a month back, queried as a one-day range.
        long date = DateUtils.getDayStart(lastMonth.getTimeInMillis());
        List<UserStatusVo> rows = UserStatsDao.getStatsInRange(app, date, date);
        assertEquals(1, rows.size());
        // 70 kg is stored as 154.32 lb, while the home card shows it back in kg with one decimal.
        assertEquals(154.32, rows.get(0).weight, 0.01);
        assertEquals("70.0 kg", weightCard());

        // lb: today, 90 lb (40.8 kg, still inside the 44.09 lb floor of the lb field).
        pause();
        dialog = openWeightSetDialog();
        // rl_lb switches the dialog to pounds and, as asserted below, stores weight unit 0.
        dialog.findViewById(R.id.rl_lb).performClick();
        input = ((com.google.android.material.textfield.TextInputLayout) dialog.findViewById(R.id.til_weight)).getEditText();
        input.setText("90");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals(0, AppPrefs.getWeightUnit(app));
        // Today's row holds 90 lb as typed; the tab shows it with two decimals and the home card
        // with one.
        assertEquals(90.0, UserStatsDao.getStatsInRange(app, today, today).get(0).weight, 0.01);
        assertTrue(chartWeights().contains(90f));
        assertEquals("90.00 lbs", text(R.id.tv_weight_current));
        assertEquals("90.0 lbs", weightCard());

        // An empty weight saves nothing and says so.
        pause();
        dialog = openWeightSetDialog();
        ((com.google.android.material.textfield.TextInputLayout) dialog.findViewById(R.id.til_weight)).getEditText().setText("");
        // Confirms with an empty field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The fail tip is toasted, and the range from a month back to today still holds only the
        // two earlier rows.
        assertEquals(app.getString(R.string.tip_record_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(2, UserStatsDao.getStatsInRange(app, date, today).size());

        // BMI follows the latest weight once a height is known: 90 lb at 175 cm.
        AppPrefs.setLastInputHeight(app, 175f);
        // onRefresh rereads the height and the latest weight: 90 lb ≈ 40.82 kg, and 40.82 / 1.75²
        // = 40.82 / 3.0625 ≈ 13.33.
        weightFragment().onRefresh();
        assertEquals("13.33", text(R.id.tv_bmi_value));
    }

    @Test
    public void editHeightInFeetInchesAndCmAndBmi() {
        openWeightTab();
        // Opens the dialog tagged InputWeightHeightDialog.
        view(R.id.bt_edit_height).performClick();
        AlertDialog dialog = inputDialog();
        // The height unit starts as feet and inches.
        ((EditText) dialog.findViewById(R.id.et_input_weight)).setText("154.32");
        ((EditText) dialog.findViewById(R.id.et_input_ft)).setText("5");
        ((EditText) dialog.findViewById(R.id.et_input_in)).setText("9");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // Shown in feet and inches. 5 ft 9 in = 69 in × 2.54 = 175.26 cm is stored, and 70 kg /
        // 1.7526² gives 22.79.
        assertEquals("5 ft 9.0 in", text(R.id.tv_weight));
        assertEquals(175.26, AppPrefs.getLastInputHeight(app), 0.01);
        assertEquals("22.79", text(R.id.tv_bmi_value));

        pause();
        view(R.id.bt_edit_height).performClick();
        dialog = inputDialog();
        // tv_input_cm switches the dialog to centimetres, showing the stored 175.26 as 175.3 with
        // one decimal.
        dialog.findViewById(R.id.tv_input_cm).performClick();
        assertEquals("175.3", ((EditText) dialog.findViewById(R.id.et_input_cm)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_input_cm)).setText("175");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals(0, AppPrefs.getHeightUnit(app));
        assertEquals("175.0 cm", text(R.id.tv_weight));
        // Saving 175 cm stores height unit 0 and shows "175.0 cm"; the BMI is 70 / 1.75² = 70 /
        // 3.0625 ≈ 22.86.
        assertEquals("22.86", text(R.id.tv_bmi_value));
        long today = DateUtils.getDayStart(System.currentTimeMillis());
        // The new height is also written to today's stats row.
        assertEquals(175.0, UserStatsDao.getStatsByDate(app, today).getHeight(), 0.01);
    }

    @Test
    public void recordsOpenHistory() {
        openWeightTab();
        // The record row starts the history activity, read back as the next started intent.
        view(R.id.rl_record).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LWHistoryActivity.class.getName(), next.getComponent().getClassName());
    }
}
