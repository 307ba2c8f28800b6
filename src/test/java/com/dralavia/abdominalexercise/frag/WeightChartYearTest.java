/*
 * Checks that the weight chart on the main screen's weight tab plots one calendar year at a time.
 * Weights are saved around the year's edges and read back as the first data set's entries, where
 * each x index is a day of the year. At first only the current year's two points show. Calling the
 * scroll listener's edge callbacks steps to the previous or next year. The left axis limits are
 * checked against the data, or against a fixed range when there is no data. Each test opens
 * MainActivity on tab 1 and settles the worker threads and the looper first.
 */
package com.dralavia.abdominalexercise.frag;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dralavia.abdominalexercise.MainActivity;
import com.github.mikephil.charting.data.Entry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.UserStatsDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The weight chart shows one calendar year: x index 1 is January 1, entries of other years stay
 * out, a swipe past an edge loads the year before or after, and the value axis fits the data.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightChartYearTest {
    Application app;
    MainActivity activity;
    /**
     * The current year, read afresh in each test so dates on both sides of it can be built.
     */
    int year;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        year = Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Midnight of the given date in the default zone; clear() drops the current time of day so
     * only the date is set. Months are the zero-based Calendar constants.
     */
    long day(int y, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, month, dayOfMonth);
        return c.getTimeInMillis();
    }

    void settle() {
        // Forty rounds of 100 ms looper time and 20 ms of real sleep, about 800 ms of wall time,
        // give the chart's background loading time to post back.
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
     * Builds MainActivity on tab 1, finds the weight tab among the activity's fragments and
     * returns its child chart fragment by tag. It fails if no weight tab is present.
     */
    WeightChartFragment openChart() {
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("tab", 1)).setup().get();
        settle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeightFragment) {
                return (WeightChartFragment) f.getChildFragmentManager().findFragmentByTag("WeightChartFragment");
            }
        }
        throw new AssertionError("no weight tab");
    }

    /**
     * Joins the first data set into space-separated "xIndex=value" pairs, for example "1=150.0
     * 60=152.0" in a non-leap year; an empty set gives an empty string.
     */
    static String points(WeightChartFragment chart) {
        StringBuilder s = new StringBuilder();
        List<Entry> entries = chart.chart.getData().getLineData().getDataSets().get(0).getYVals();
        for (Entry e : entries) {
            s.append(e.getXIndex()).append('=').append(e.getVal()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void oneYearAtATimeAndSwipes() {
        UserStatsDao.saveWeight(app, day(year, Calendar.JANUARY, 1), 150);
        UserStatsDao.saveWeight(app, day(year, Calendar.MARCH, 1), 152);
        // These two weights lie just outside the current year, one on each side, to show the year
        // filter and to be found by the swipes.
        UserStatsDao.saveWeight(app, day(year - 1, Calendar.DECEMBER, 31), 149);
        UserStatsDao.saveWeight(app, day(year + 1, Calendar.JANUARY, 2), 148);
        Calendar march = Calendar.getInstance();
        march.setTimeInMillis(day(year, Calendar.MARCH, 1));
        Calendar dec31 = Calendar.getInstance();
        dec31.setTimeInMillis(day(year - 1, Calendar.DECEMBER, 31));

        WeightChartFragment chart = openChart();
        // January 1 is index 1 and March 1 sits at its day of the year; the weights from other
        // years are absent.
        assertEquals("1=150.0 " + march.get(Calendar.DAY_OF_YEAR) + "=152.0", points(chart));
        // Whole numbers around the data, less than a pound beyond it.
        assertTrue(chart.chart.getAxisLeft().getAxisMinValue() < 150 && chart.chart.getAxisLeft().getAxisMinValue() > 149);
        assertTrue(chart.chart.getAxisLeft().getAxisMaxValue() > 152 && chart.chart.getAxisLeft().getAxisMaxValue() < 153);
        // One label per day of the year plus a blank at each end.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_YEAR) + 2, chart.chart.getData().getXValCount());

        // Calling the listener directly acts as a swipe past the left edge, which loads the
        // previous year; there December 31 is the only point.
        chart.chart.getOnChartScrollListener().onLeftEdge();
        settle();
        assertEquals(dec31.get(Calendar.DAY_OF_YEAR) + "=149.0", points(chart));

        // The first right edge returns to the current year and the second moves on to the next
        // year, where January 2 is index 2.
        chart.chart.getOnChartScrollListener().onRightEdge();
        chart.chart.getOnChartScrollListener().onRightEdge();
        settle();
        assertEquals("2=148.0", points(chart));
    }

    @Test
    public void emptyYearUsesTheUnitsDefaultRange() {
        // Weight unit 1 is kg.
        AppPrefs.setWeightUnit(app, 1);
        WeightChartFragment chart = openChart();
        assertEquals("", points(chart));
        // With no entries, the kg axis spans the fixed range of 30 to 230.
        assertEquals(30f, chart.chart.getAxisLeft().getAxisMinValue(), 0);
        assertEquals(230f, chart.chart.getAxisLeft().getAxisMaxValue(), 0);
    }

    @Test
    public void kilogramAxisKeepsItsLowerLimit() {
        // 40 lb is 18.1 kg, under the 19 kg floor of the axis.
        AppPrefs.setWeightUnit(app, 1);
        // Weights are saved in pounds, and the chart converts them to kg.
        UserStatsDao.saveWeight(app, day(year, Calendar.JANUARY, 5), 40);
        WeightChartFragment chart = openChart();
        // 40 lb × 0.4536 ≈ 18.14 kg on day 5, yet the axis minimum stays at 19.
        assertEquals("5=18.14", points(chart));
        assertEquals(19f, chart.chart.getAxisLeft().getAxisMinValue(), 0);
    }
}
