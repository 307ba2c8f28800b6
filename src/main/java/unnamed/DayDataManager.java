package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the record of every 30-day run (DayProgress), newest first, as JSON in preferences.
 */
public class DayDataManager {
    private static final String PREFS = "td_day_progress";
    private static final String KEY = "progress_list";

    public static synchronized void saveProgress(Context context, DayProgress progress) {
        List<DayProgress> list = readAll(context);
        list.add(0, progress);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, new Gson().toJson(list)).apply();
    }

    /**
     * The latest run, or an empty record when nothing is saved yet.
     */
    public static synchronized DayProgress getProgress(Context context) {
        List<DayProgress> list = readAll(context);
        if (list.isEmpty()) {
            return new DayProgress(0, 0, 0, 0, 0, 0, 0, 0);
        }
        return list.get(0);
    }

    /**
     * The runs of the day that starts at date, newest first; with onlyFinished, only those that
     * reached the end of their actions.
     */
    public static synchronized List<DayProgress> getDayProgressList(Context context, long date, boolean onlyFinished) {
        List<DayProgress> result = new ArrayList<>();
        for (DayProgress progress : readAll(context)) {
            if (progress.getDate() == date && (!onlyFinished || progress.getProgress() >= progress.getExerciseCount())) {
                result.add(progress);
            }
        }
        return result;
    }

    private static List<DayProgress> readAll(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<DayProgress> list = new Gson().fromJson(json, new TypeToken<List<DayProgress>>() {
        }.getType());
        return list == null ? new ArrayList<DayProgress>() : list;
    }
}
