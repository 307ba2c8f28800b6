package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dralavia.abdominalexercise.AbsApp;
import com.dralavia.abdominalexercise.model.Exercise;
import com.dralavia.abdominalexercise.model.Pause;
import com.dralavia.abdominalexercise.model.Round;

import org.json.JSONObject;

/**
 * The state of one run of the app, kept in AbsApp.sharedConfig: the workout in progress (round,
 * exercise, pause and the totals since the workout screen opened) and the flags the screens share.
 * The workout part is written to prefs under the cache_* keys (by save here and by
 * CountDownService) and read back when the process starts again, so a workout resumed from its
 * notification goes on where it was.
 */
public class WorkoutSession {
    public Round round = new Round();
    public Exercise exercise = new Exercise();
    public Pause pause = new Pause();
    public int totalExercises = 0;
    public long totalTimes = 0;
    public int totalPauses = 0;

    public boolean newUser = false;
    public boolean isForeground = false;
    public boolean serviceRunning = false;
    public boolean paused = false;
    public boolean pendingResult = false;
    public boolean adShown = false;
    public boolean interstitialRequested = false;
    public boolean lastTaskAdShown = false;
    public boolean skipReminder = false;
    public boolean hideNotification = false;
    // Each run of the app counts once towards the rate prompt (RateAppHelper).
    public boolean shouldRate = true;

    public static synchronized WorkoutSession getInstance(Context context) {
        if (AbsApp.sharedConfig == null) {
            AbsApp.sharedConfig = new WorkoutSession();
            AbsApp.sharedConfig.load(context);
        }
        return AbsApp.sharedConfig;
    }

    public static WorkoutSession getSession(Context context) {
        return getInstance(context);
    }

    public static WorkoutSession get(Context context) {
        return getInstance(context);
    }

    /**
     * Writes the workout in progress to prefs.
     */
    public static void save(Context context) {
        WorkoutSession session = getInstance(context);
        AppPrefs.setString(context, "cache_exercise", session.exercise.toJSONObject().toString());
        AppPrefs.setString(context, "cache_pause", session.pause.toJSONObject().toString());
        AppPrefs.setString(context, "cache_round", session.round.toJSONObject().toString());
        AppPrefs.setAppInt(context, "cache_currenttotalexercise", session.totalExercises);
        AppPrefs.setLong(context, "cache_currenttotaltimes", session.totalTimes);
        AppPrefs.setAppInt(context, "cache_currenttotalpauses", session.totalPauses);
    }

    /**
     * Drops the workout in progress, in memory and in prefs.
     */
    public static void clear(Context context) {
        WorkoutSession session = getInstance(context);
        session.round = new Round();
        session.exercise = new Exercise();
        session.pause = new Pause();
        session.totalExercises = 0;
        session.totalTimes = 0;
        session.totalPauses = 0;
        AppPrefs.getAppPrefs(context).edit().remove("cache_exercise").remove("cache_pause")
                .remove("cache_round").remove("cache_currenttotalexercise")
                .remove("cache_currenttotaltimes").remove("cache_currenttotalpauses").apply();
    }

    private void load(Context context) {
        String roundJson = AppPrefs.getString2(context, "cache_round", "");
        if (TextUtils.isEmpty(roundJson)) {
            return;
        }
        try {
            round = new Round(new JSONObject(roundJson));
            exercise = new Exercise(new JSONObject(AppPrefs.getString2(context, "cache_exercise", "{}")));
            pause = new Pause(new JSONObject(AppPrefs.getString2(context, "cache_pause", "{}")));
            totalExercises = AppPrefs.getAppInt(context, "cache_currenttotalexercise", 0);
            totalTimes = AppPrefs.getLong2(context, "cache_currenttotaltimes", 0L);
            totalPauses = AppPrefs.getAppInt(context, "cache_currenttotalpauses", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
