/*
 * Saves a workout for today through WorkoutDao, opens ResultCalendarActivity and checks several
 * things: the round list, the total time, today's cell being selected in the month grid, that
 * tapping another day empties the list, and that the month title opens the date picker. The
 * default time zone is pinned to GMT for each test and restored afterwards, because the day start,
 * the hour offsets of the rounds and the grid's day positions all depend on it. The workout is
 * built by hand so the expected percentage and time can be traced from the loops.
 */
package com.dralavia.abdominalexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CalendarDialogFragment;
import unnamed.DateUtils;
import unnamed.WorkoutDao;

/**
 * The result calendar over today's saved workout: its rounds listed, its day marked in the
 * month grid, another day tapped shows no rounds, and the month title opens the date picker.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultCalendarJobTest {
    /**
     * Default zone in effect before the test, kept so tearDown can put it back for tests that run
     * later in the same JVM.
     */
    private TimeZone zone;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void todaysRoundsAndTheMonthGrid() {
        Context context = RuntimeEnvironment.getApplication();
        long today = DateUtils.getDayStart(System.currentTimeMillis());
        Workout workout = new Workout(context, -1, 0, today, null);
        // Builds two rounds starting at 08:00 and 09:00 today, each 10 minutes long. Each round
        // lists ids 0 to 3 but gets Exercise entries, one minute each, only for ids 0 to 2.
        for (int r = 0; r < 2; r++) {
            Round round = new Round();
            round.start = today + (8 + r) * 3600000L;
            round.end = round.start + 10 * 60000L;
            for (int i = 0; i < 4; i++) {
                round.ids.add(i);
                if (i < 3) {
                    Exercise exercise = new Exercise();
                    exercise.id = i;
                    exercise.start = round.start + i * 60000L;
                    exercise.end = exercise.start + 60000L;
                    round.exercises.add(exercise);
                }
            }
            workout.rounds.add(round);
        }
        assertTrue(WorkoutDao.saveWorkout(context, workout));

        ResultCalendarActivity screen = Robolectric.buildActivity(ResultCalendarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ViewGroup rounds = screen.findViewById(R.id.round_list);
        assertEquals(2, rounds.getChildCount());
        // The expected 75% matches the first round's three recorded exercises out of its four
        // listed ids.
        assertEquals(" -- 75%", ((TextView) rounds.getChildAt(0).findViewById(R.id.percent)).getText().toString());
        // The expected 10:00 equals one round's end minus its start, which is 10 * 60000 ms.
        assertEquals("10:00", ((TextView) screen.findViewById(R.id.total_time)).getText().toString());

        ViewGroup grid = screen.findViewById(R.id.calendarRows);
        DayCellView todayCell = null;
        DayCellView otherDay = null;
        // Walks every cell of every row. The cell whose position equals TimeUtils.daysCeil(today)
        // is today's, and the first other cell met becomes the day to tap.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                DayCellView cell = (DayCellView) row.getChildAt(j);
                if (cell.getData().position == TimeUtils.daysCeil(today)) {
                    todayCell = cell;
                } else if (otherDay == null) {
                    otherDay = cell;
                }
            }
        }
        assertNotNull(todayCell);
        assertNotNull(todayCell.getData().workout);
        assertTrue(todayCell.getData().isSelected);

        // Tapping a day with no saved workout should leave the round list empty once the click's
        // posted work has run.
        otherDay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rounds.getChildCount());

        screen.findViewById(R.id.tv_month).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The date picker is found by the fragment tag it was shown under.
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("DialogFragment") instanceof CalendarDialogFragment);
    }
}
