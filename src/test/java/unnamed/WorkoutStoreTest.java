/*
 * Saves workouts and weight records through WorkoutDao and UserStatsDao, then reads them back by
 * week, date range, date and totals. Each test builds its data with round, which makes one-minute
 * exercises, and save, which wraps rounds in a new Workout and requires the save to succeed. The
 * tests rely on no data being left over from other tests, as emptyStores shows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dralavia.abdominalexercise.model.Exercise;
import com.dralavia.abdominalexercise.model.Round;
import com.dralavia.abdominalexercise.model.UserStats;
import com.dralavia.abdominalexercise.model.WeekWorkoutsVo;
import com.dralavia.abdominalexercise.model.Workout;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of the workout and weight stores: weeks, range bounds, totals, updates and an empty
 * store.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutStoreTest {
    /**
     * Milliseconds in one day. Dividing a midnight time by it gives the day number used as a key
     * in getWorkoutsInRange.
     */
    private static final long DAY = 86400000L;
    /** Sunday 3 March 2024, 00:00 GMT. */
    private static final long SUN = 1709424000000L;

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * The round lasts the given minutes. Exercise i starts i minutes after the round and lasts one
     * minute, so the round's own length is what counts as time, not the exercises.
     */
    private static Round round(long start, long minutes, int exercises) {
        Round round = new Round();
        round.start = start;
        round.end = start + minutes * 60000L;
        for (int i = 0; i < exercises; i++) {
            Exercise exercise = new Exercise();
            exercise.id = i;
            exercise.start = round.start + i * 60000L;
            exercise.end = exercise.start + 60000L;
            round.ids.add(i);
            round.exercises.add(exercise);
        }
        return round;
    }

    /**
     * The workout is dated by date, and the given rounds are added in order.
     */
    private Workout save(long date, Round... rounds) {
        Workout workout = new Workout(context, -1, 0, date, null);
        for (Round r : rounds) {
            workout.rounds.add(r);
        }
        assertTrue(WorkoutDao.saveWorkout(context, workout));
        return workout;
    }

    @Test
    public void weeksRunSundayToSaturdayNewestFirst() {
        // The first two workouts fall on Sunday and Saturday of one week; the third falls on the
        // next Sunday.
        save(SUN, round(SUN + 3600000L, 10, 3));
        save(SUN + 6 * DAY, round(SUN + 6 * DAY + 3600000L, 5, 3));
        save(SUN + 7 * DAY, round(SUN + 7 * DAY + 3600000L, 7, 3));

        List<WeekWorkoutsVo> weeks = WorkoutDao.getWeeklyWorkouts(context);

        assertEquals(2, weeks.size());
        // The newest week comes first. Its end date is the start of its Saturday, 6 days after its
        // start: SUN + 13 days.
        assertEquals(SUN + 7 * DAY, weeks.get(0).getStartDate());
        assertEquals(SUN + 13 * DAY, weeks.get(0).getEndDate());
        assertEquals(1, weeks.get(0).getTotalWorkouts());
        assertEquals(SUN, weeks.get(1).getStartDate());
        assertEquals(SUN + 6 * DAY, weeks.get(1).getEndDate());
        assertEquals(2, weeks.get(1).getTotalWorkouts());
        // Week time adds the round lengths, 10 + 5 = 15 minutes.
        assertEquals(15 * 60000L, weeks.get(1).getTotalTime());
    }

    @Test
    public void rangeHoldsBothBoundsKeyedByDay() {
        // Workouts sit one day before, on, 30 days after and 31 days after SUN. Only the two on
        // the range bounds may come back.
        save(SUN - DAY, round(SUN - DAY, 5, 1));
        save(SUN, round(SUN, 5, 1));
        save(SUN + 30 * DAY, round(SUN + 30 * DAY, 5, 1));
        save(SUN + 31 * DAY, round(SUN + 31 * DAY, 5, 1));

        Map<Integer, Workout> month = WorkoutDao.getWorkoutsInRange(context, SUN, SUN + 30 * DAY);

        assertEquals(2, month.size());
        // Keys are day numbers: SUN / DAY is 19785, and the last bound is 19785 + 30.
        assertTrue(month.containsKey((int) (SUN / DAY)));
        assertTrue(month.containsKey((int) (SUN / DAY) + 30));
    }

    @Test
    public void totalsCountRoundsWithExercisesOnly() {
        // The first workout has a 61-minute round with 3 exercises and a 1-minute round with none;
        // the second has a 2-minute round.
        save(SUN, round(SUN, 61, 3), round(SUN + 7200000L, 1, 0));
        save(SUN + DAY, round(SUN + DAY, 2, 1));

        StatsMap totals = WorkoutDao.getTotals(context);

        assertEquals("2", totals.get("totalWorkouts").asString());
        // 61 + 2 = 63 minutes shows as 1:03:00. The empty round's minute is not counted, and times
        // are written as h:mm:ss.
        assertEquals("1:03:00", totals.get("totalTime").asString());
    }

    @Test
    public void savingAStoredWorkoutUpdatesItsRow() {
        save(SUN, round(SUN, 5, 1));
        Workout stored = WorkoutDao.getWorkoutByDate(context, SUN);
        stored.rounds.add(round(SUN + 3600000L, 5, 1));

        // A workout read back from the store saves into its own row, so there is still one
        // workout, now holding two rounds.
        assertTrue(WorkoutDao.saveWorkout(context, stored));

        assertEquals(1, WorkoutDao.getAllWorkouts(context, true).size());
        assertEquals(2, WorkoutDao.getWorkoutByDate(context, SUN).rounds.size());
    }

    @Test
    public void emptyStores() {
        // An empty store gives empty collections and null, not exceptions.
        assertTrue(WorkoutDao.getWeeklyWorkouts(context).isEmpty());
        assertTrue(WorkoutDao.getWorkoutsInRange(context, 0, Long.MAX_VALUE).isEmpty());
        assertNull(WorkoutDao.getWorkoutByDate(context, SUN));
        StatsMap totals = WorkoutDao.getTotals(context);
        assertEquals("0", totals.get("totalWorkouts").asString());
        assertEquals("0:00:00", totals.get("totalTime").asString());
        assertEquals(0.0, UserStatsDao.getLatestWeight(context), 0);
        // The two weight reads differ on an empty store: the latest weight is 0, while on-or-after
        // gives this fixed value.
        assertEquals(143.33, UserStatsDao.getWeightOnOrAfter(context, SUN), 0);
        assertEquals(-1, UserStatsDao.getStatsByDate(context, SUN).getId());
    }

    @Test
    public void weightRecordsUpsertByDate() {
        assertTrue(UserStatsDao.saveWeight(context, SUN, 150.0));
        // The second save on the same date overwrites the first one's weight and adds a height.
        assertTrue(UserStatsDao.saveStatsWithoutNote(context, SUN, 151.5, 170.0));
        assertTrue(UserStatsDao.saveWeight(context, SUN + DAY, 149.0));

        UserStats first = UserStatsDao.getStatsByDate(context, SUN);
        assertEquals(151.5, first.getWeight(), 0);
        assertEquals(170.0, first.getHeight(), 0);
        // The range includes its end date, so the record on SUN + DAY is counted.
        assertEquals(2, UserStatsDao.getStatsInRange(context, SUN, SUN + DAY).size());
        assertEquals(149.0, UserStatsDao.getLatestWeight(context), 0);
        // A time one millisecond after SUN skips the SUN record and finds the next one at or after
        // it, 149.0.
        assertEquals(149.0, UserStatsDao.getWeightOnOrAfter(context, SUN + 1), 0);
    }
}
