/*
 * Saves two workouts a week apart straight into the store, opens the history activity and checks
 * what its views show. The week list should hold one summary per week, newest first, and the month
 * calendar should mark today's cell; two steps forward leave no cell marked. The default time zone
 * is set to GMT for each test and restored afterwards. The helpers step the main looper while also
 * sleeping in real time, until the history views have children.
 */
package com.dralavia.abdominalexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralavia.abdominalexercise.model.Exercise;
import com.dralavia.abdominalexercise.model.Round;
import com.dralavia.abdominalexercise.model.Workout;
import com.dralavia.abdominalexercise.utils.TimeUtils;
import com.dralavia.abdominalexercise.view.DayCellView;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateUtils;
import unnamed.WorkoutDao;

/**
 * The history screen over workouts saved on two days a week apart: one summary per week, the
 * worked day marked in its month, and nothing marked two months on.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutHistoryJobTest {
    /**
     * One day in milliseconds; with the zone fixed to GMT, today - 7 * DAY is exactly the day
     * start a week earlier.
     */
    private static final long DAY = 86400000L;
    /**
     * Holds the zone found before the test, so tearDown can put it back for the tests that follow.
     */
    private TimeZone zone;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        // GMT has no daylight-saving shifts, so day starts and the fixed seven-day step always
        // land on midnights.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Saves a workout for the given day start. Round r starts at (8 + r) o'clock and lasts 10
     * minutes, with three one-minute exercises whose ids are 0 to 2, so two rounds make the 20
     * minutes the week summary reports. The test fails if the store refuses the save.
     */
    private static void saveWorkout(Context context, long day, int rounds) {
        Workout workout = new Workout(context, -1, 0, day, null);
        for (int r = 0; r < rounds; r++) {
            Round round = new Round();
            round.start = day + (8 + r) * 3600000L;
            round.end = round.start + 10 * 60000L;
            for (int i = 0; i < 3; i++) {
                Exercise exercise = new Exercise();
                exercise.id = i;
                exercise.start = round.start + i * 60000L;
                exercise.end = exercise.start + 60000L;
                round.ids.add(i);
                round.exercises.add(exercise);
            }
            workout.rounds.add(round);
        }
        assertTrue(WorkoutDao.saveWorkout(context, workout));
    }

    /**
     * Walks every row of the month calendar and counts the cells whose data holds a workout. A
     * cell whose position equals todayKey also adds one to todayMarked[0], an array used as an out
     * parameter.
     */
    private static int markedDays(ViewGroup calendar, int[] todayMarked, int todayKey) {
        int marked = 0;
        for (int i = 0; i < calendar.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                DayCellView cell = (DayCellView) row.getChildAt(j);
                if (cell.getData().workout != null) {
                    marked++;
                    if (cell.getData().position == todayKey) {
                        todayMarked[0]++;
                    }
                }
            }
        }
        return marked;
    }

    private static void waitFor(ViewGroup group) throws InterruptedException {
        // Runs at most 100 rounds of 100 ms looper time plus 20 ms of real sleep, about two
        // seconds of wall time, and stops once the group has children. It returns quietly on
        // timeout, and the count assertions then fail.
        for (int i = 0; i < 100 && group.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void weeksAndMonthsOfSavedWorkouts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long today = DateUtils.getDayStart(System.currentTimeMillis());
        // Today gets one round and the day a week earlier gets two, so the two week rows differ in
        // both count and minutes.
        saveWorkout(context, today, 1);
        saveWorkout(context, today - 7 * DAY, 2);

        LWHistoryActivity history = Robolectric.buildActivity(LWHistoryActivity.class).setup().get();
        ViewGroup weeks = history.findViewById(R.id.weeks);
        waitFor(weeks);
        // Half a second more looper time for work still posted after the week list appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(2, weeks.getChildCount());
        // Newest week first: today's single 10-minute round, then the earlier week's two rounds, 2
        // × 10 = 20 minutes.
        assertEquals("1 time 10 mins", ((TextView) weeks.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("2 times 20 mins", ((TextView) weeks.getChildAt(1).findViewById(R.id.tv_time)).getText().toString());
        // The older week holds one row per saved round.
        assertEquals(2, ((ViewGroup) weeks.getChildAt(1).findViewById(R.id.ll_round_container)).getChildCount());

        ViewGroup calendar = history.findViewById(R.id.calendar_container);
        int[] todayMarked = new int[1];
        // Today is keyed by its daysCeil value. At least one marked cell is required because the
        // week-old day may or may not fall in the same month.
        assertTrue(markedDays(calendar, todayMarked, TimeUtils.daysCeil(today)) >= 1);
        assertEquals(1, todayMarked[0]);

        // The expected month label is the current month plus two.
        Calendar shown = Calendar.getInstance();
        shown.add(Calendar.MONTH, 2);
        history.findViewById(R.id.calendar_next).performClick();
        // Waits more than a second between the two clicks, so the second one counts as a new
        // click.
        Thread.sleep(1100);
        history.findViewById(R.id.calendar_next).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(LWHistoryActivity.monthFormat.format(shown.getTime()),
                ((TextView) history.findViewById(R.id.calendar_month)).getText().toString());
        // Neither saved day lies two months ahead, so no cell holds a workout; key 0 only leaves
        // the throwaway counter unused.
        assertEquals(0, markedDays(calendar, new int[1], 0));
    }
}
