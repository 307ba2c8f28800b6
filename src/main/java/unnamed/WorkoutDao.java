/*
 * Stores workouts in the workout table, each row holding a date, a uid and the rounds as a JSON
 * array in info, and reads them back as Workout objects. Each method opens its own
 * WorkoutOpenHelper and closes the cursor, database and helper in finally. Exceptions are printed,
 * and the method then returns what it has built so far. createWorkout reads today's row, appends a
 * finished round and saves it through saveWorkout, while getTotals aggregates the week groups from
 * getWeeklyWorkouts.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dralavia.abdominalexercise.model.Exercise;
import com.dralavia.abdominalexercise.model.Round;
import com.dralavia.abdominalexercise.model.WeekWorkoutsVo;
import com.dralavia.abdominalexercise.model.Workout;
import com.dralavia.abdominalexercise.utils.CalorieUtils;
import com.dralavia.abdominalexercise.utils.TimeUtils;
import com.cylalor.thirtydaylib.ThirtyDayManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;

public class WorkoutDao {
    /**
     * Inserts when workout._id is -1 and updates that row otherwise; update returns a row count,
     * never -1, so false comes only from a failed insert or a caught exception.
     */
    public static boolean saveWorkout(Context context, Workout workout) {
        SQLiteDatabase database = null;
        SQLiteOpenHelper workoutOpenHelper = null;
        long rowId = -1;
        try {
            workoutOpenHelper = new WorkoutOpenHelper(context);
            database = workoutOpenHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            // time records when the row was written, separately from the workout's own date.
            values.put("time", DateUtils.currentTime());
            String jsonString = workout.toJSONString();
            // A null JSON string leaves info out of the values, so an update keeps the old info.
            if (jsonString != null) {
                values.put("info", jsonString);
            }
            values.put("uid", workout.uid);
            values.put("date", workout.date);
            if (workout._id != -1)
                rowId = database.update("workout", values, "_id=" + workout._id, null);
            else
                rowId = database.insert("workout", null, values);
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (database != null) {
                database.close();
            }
            if (workoutOpenHelper != null) {
                workoutOpenHelper.close();
            }
        }
        return rowId != -1;
    }

    /**
     * Sums over every weekly group: each round with at least one exercise counts as one workout
     * and adds its rounded calories and its sport time divided by 1000 as seconds.
     */
    public static StatsMap getTotals(Context mContext) {
        List<WeekWorkoutsVo> list = getWeeklyWorkouts(mContext);
        String totalTime = "";
        int totalCalories = 0;
        int totalWorkouts = 0;
        long total = 0L;
        if (list.size() > 0) {
            Iterator<WeekWorkoutsVo> it;
            for (it = list.iterator(); it.hasNext(); ) {
                WeekWorkoutsVo workoutsVo = it.next();
                if (workoutsVo != null && workoutsVo.getWorkouts() != null && workoutsVo.getWorkouts().size() > 0) {
                    List<Round> rounds = workoutsVo.getWorkouts();
                    for (Round workout : rounds) {
                        if (workout.exercises.size() > 0) {
                            double calories = CalorieUtils.calculateCalories(mContext, workout.getSportTime());
                            totalCalories += Math.round(calories);
                            totalWorkouts++;
                            total += (workout.getSportTime() / 1000);
                        }
                    }
                }
            }
        }
        // Formats the seconds as h:mm:ss with unpadded hours, e.g. 3725 s gives 1 hour with 125 s
        // left, so 1:02:05; with no rounds the result is 0:00:00.
        long hours = total / 3600L;
        if (hours > 0) {
            total = total % 3600L;
        }
        long min = total / 60L;
        long sec = total % 60L;
        totalTime = hours + ":" + String.format(Locale.ENGLISH, "%02d:%02d", min, sec);
        StatsMap statsMap = new StatsMap();
        statsMap.put("totalWorkouts", totalWorkouts);
        statsMap.put("totalCalories", totalCalories);
        statsMap.put("totalTime", totalTime);
        return statsMap;
    }

    /**
     * Matches date exactly; if several rows share it, the last one read is returned, and null is
     * returned when none match or reading fails.
     */
    public static Workout getWorkoutByDate(Context context, long date) {
        SQLiteDatabase database = null;
        Cursor c = null;
        SQLiteOpenHelper workoutOpenHelper = null;
        Workout workout = null;
        try {
            workoutOpenHelper = new WorkoutOpenHelper(context);
            database = workoutOpenHelper.getReadableDatabase();
            String sql = "date = " + date;
            c = database.query("workout", null, sql, null, null, null, null);
            if (c != null) {
                while (c.moveToNext()) {
                    int _id = c.getInt(c.getColumnIndex("_id"));
                    int uid = c.getInt(c.getColumnIndex("uid"));
                    JSONArray rounds = null;
                    String info = c.getString(c.getColumnIndex("info"));
                    // Empty, null or literal "null" info all give a Workout built with null
                    // rounds.
                    if (info != null && !info.equals("") && !info.equals("null")) {
                        rounds = new JSONArray(info);
                    }
                    workout = new Workout(context, _id, uid, date, rounds);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (c != null) {
                c.close();
            }
            if (database != null) {
                database.close();
            }
            if (workoutOpenHelper != null) {
                workoutOpenHelper.close();
            }
        }
        return workout;
    }

    /**
     * Return workouts
     *
     * @param sortDate true sorts by date ascending, false by date descending
     */
    public static List<Workout> getAllWorkouts(Context context, boolean sortDate) {
        SQLiteDatabase database = null;
        Cursor c = null;

        SQLiteOpenHelper workoutOpenHelper = null;
        List<Workout> workouts = new ArrayList<Workout>();
        try {
            workoutOpenHelper = new WorkoutOpenHelper(context);
            database = workoutOpenHelper.getReadableDatabase();
            String sortDateType;
            if (sortDate) {
                sortDateType = "date asc";
            } else {
                sortDateType = "date desc";
            }
            // Reads every row without a filter; sortDate only changes the date ordering.
            c = database.query("workout", null, null, null, null, null, sortDateType);
            if (c != null) {
                while (c.moveToNext()) {
                    int _id = c.getInt(c.getColumnIndex("_id"));
                    long date = c.getLong(c.getColumnIndex("date"));
                    int uid = c.getInt(c.getColumnIndex("uid"));
                    JSONArray rounds = null;
                    String info = c.getString(c.getColumnIndex("info"));
                    if (info != null && !info.equals("") && !info.equals("null")) {
                        rounds = new JSONArray(info);
                    }
                    Workout workout = new Workout(context, _id, uid, date, rounds);
                    workouts.add(workout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (c != null) {
                c.close();
            }
            if (database != null) {
                database.close();
            }
            if (workoutOpenHelper != null) {
                workoutOpenHelper.close();
            }
        }
        return workouts;
    }

    /**
     * Reads rows with startTime <= date <= endTime, keyed by TimeUtils.daysCeil(date); rows come
     * newest first, so when two share a key, the older one is put last and stays.
     */
    public static Map<Integer, Workout> getWorkoutsInRange(Context context, long startTime, long endTime) {
        SQLiteDatabase database = null;
        Cursor c = null;
        SQLiteOpenHelper workoutOpenHelper = null;
        Map<Integer, Workout> map = new HashMap<Integer, Workout>();
        try {
            workoutOpenHelper = new WorkoutOpenHelper(context);
            database = workoutOpenHelper.getReadableDatabase();

            String sortDate = "date desc";

            String selection = "date >= " + startTime + " and date <= " + endTime;
            c = database.query("workout",
                    null,
                    selection,
                    null,
                    null,
                    null,
                    sortDate);

            if (c != null) {
                while (c.moveToNext()) {
                    int _id = c.getInt(c.getColumnIndex("_id"));
                    long date = c.getLong(c.getColumnIndex("date"));
                    int uid = c.getInt(c.getColumnIndex("uid"));
                    JSONArray rounds = null;
                    String info = c.getString(c.getColumnIndex("info"));
                    if (info != null && !info.equals("") && !info.equals("null")) {
                        rounds = new JSONArray(info);
                    }
                    int index = TimeUtils.daysCeil(date);
                    Workout workout = new Workout(context, _id, uid, date, rounds);
                    map.put(index, workout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (c != null) {
                c.close();
            }
            if (database != null) {
                database.close();
            }
            if (workoutOpenHelper != null) {
                workoutOpenHelper.close();
            }
        }
        return map;
    }

    /**
     * Adds a finished round for the given progress to today's workout and saves it.
     *
     * @return the saved workout, or null if the round is already recorded or saving failed
     */
    public static Workout createWorkout(Context context, DayProgress dayProgress) {
        // Looks up the row whose date is the day start of the current time, not of dayProgress.
        Workout workout = WorkoutDao.getWorkoutByDate(context, DateUtils.getDayStart(System.currentTimeMillis()));
        long currentTime = DateUtils.toMillis(dayProgress.getEndTime());

        // With no row yet, builds one with _id -1 so that saveWorkout inserts it, using the stored
        // uid (0 by default) and the day start of the round's start time.
        if (workout == null) {
            int uid = AppPrefs.getAppInt(context, "uid", 0);
            workout = new Workout(context, -1, uid, DateUtils.getDayStart(currentTime - dayProgress.getTotalTime()), null);
        } else {
            // A type 1 round with the same end time is already recorded, so nothing is added and
            // null is returned.
            if (workout.rounds.size() > 0) {
                for (int i = 0; i < workout.rounds.size(); i++) {
                    if (workout.rounds.get(i).end == currentTime) {
                        if (workout.rounds.get(i).type == 1) {
                            return null;
                        }
                    }
                }
            }
        }

        Round round = new Round(null);
        // The round runs back from the progress end time by its total time.
        round.start = currentTime - dayProgress.getTotalTime();
        round.end = currentTime;
        round.type = 1;
        round.ids.clear();
        round.exercises.clear();
        round.day = dayProgress.getDayIndex();
        ThirtyDayManager manager = ThirtyDayManager.getInstance(context);
        int exerciseCount = manager.getActionCount(dayProgress.getPlanIndex(), dayProgress.getLevelIndex(), dayProgress.getDayIndex());
        // Total time is split evenly by integer division, e.g. 600000 over 7 exercises gives 85714
        // each, so the last exercise ends 2 before round.end; a count of zero throws
        // ArithmeticException, which is not caught here.
        long exerciseDuration = dayProgress.getTotalTime() / exerciseCount;
        long startTime = round.start;
        for (int i = 0; i < exerciseCount; i++) {
            // Exercises get consecutive ids from 0 and back-to-back spans, each starting where the
            // previous one ended.
            round.ids.add(i);
            Exercise exercise = new Exercise(null);
            exercise.id = i;
            exercise.start = startTime;
            exercise.end = startTime + exerciseDuration;
            startTime = exercise.end;
            round.exercises.add(exercise);
        }
        // Calories are only filled in when CalorieUtils.shouldRecordCalories allows it.
        if (CalorieUtils.shouldRecordCalories(context)) {
            round.calories = CalorieUtils.calculateCalories(context, round.getSportTime());
        }
        workout.rounds.add(round);
        // If saving fails, the round stays appended to the in-memory workout, but null is
        // returned.
        boolean success = saveWorkout(context, workout);
        if (success) {
            return workout;
        } else {
            return null;
        }
    }

    /**
     * @return the weekly workouts
     */
    public static List<WeekWorkoutsVo> getWeeklyWorkouts(Context context) {
        SQLiteDatabase database = null;
        Cursor c = null;
        SQLiteOpenHelper workoutOpenHelper = null;
        List<WeekWorkoutsVo> list = new ArrayList<WeekWorkoutsVo>();
        try {
            workoutOpenHelper = new WorkoutOpenHelper(context);
            database = workoutOpenHelper.getReadableDatabase();

            String sortDate = "date desc";
            // Rows come newest first, so rows of the same week arrive together and share one
            // group.
            c = database.query("workout",
                    null,
                    null,
                    null,
                    null,
                    null,
                    sortDate);
            if (c != null) {
                WeekWorkoutsVo row = null;
                while (c.moveToNext()) {
                    int _id = c.getInt(c.getColumnIndex("_id"));
                    long date = c.getLong(c.getColumnIndex("date"));
                    int uid = c.getInt(c.getColumnIndex("uid"));
                    JSONArray rounds = null;
                    String info = c.getString(c.getColumnIndex("info"));
                    if (info != null && !info.equals("") && !info.equals("null")) {
                        rounds = new JSONArray(info);
                    }
                    int index = TimeUtils.daysCeil(date);
                    Workout workout = new Workout(context, _id, uid, date, rounds);

                    // Week bounds use GMT and keep the time of day of date. DAY_OF_WEEK runs from
                    // Sunday 1 to Saturday 7: a Wednesday (4) moves back 3 days to Sunday, then
                    // forward 7 − 1 = 6 days to Saturday.
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    cal.setTimeInMillis(date);
                    // move to the first day (Sunday) of the week, then to its last day
                    cal.add(Calendar.DATE, (1 - cal.get(Calendar.DAY_OF_WEEK)));
                    long start = cal.getTimeInMillis();
                    cal.add(Calendar.DATE, (7 - cal.get(Calendar.DAY_OF_WEEK)));
                    long end = cal.getTimeInMillis();

                    // Starts a new group whenever the date falls outside the current group's
                    // range, so the list stays ordered newest week first.
                    if (row == null || !row.isInRange(date)) {
                        row = new WeekWorkoutsVo(start, end);
                        list.add(row);
                    }
                    // Adds rounds one by one and skips null ones; a workout with no rounds adds
                    // nothing but can still open a group.
                    for (Round round : workout.getRounds()) {
                        if (round != null)
                            row.addWorkout(round);
                    }

                }
            }
        } catch (Exception e) {
            // A failure partway through returns the groups built so far.
            e.printStackTrace();

        } finally {
            if (c != null) {
                c.close();
            }
            if (database != null) {
                database.close();
            }
            if (workoutOpenHelper != null) {
                workoutOpenHelper.close();
            }
        }
        return list;
    }
}
