package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cylalor.thirtydaylib.R;
import com.zj.lib.zoe.ZJInputStream;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

/**
 * Helpers of the 30-day plan: where the user is (category, level and day positions kept in
 * preferences), the progress of each level, the plan files and exercise frames in assets, and text
 * formatting.
 */
public class LocaleHelper {
    /** Plan files: one JSON array of days per level code. */
    private static final String PLAN_DIR = "td_plan/";
    /** Exercise frames: one folder of images per exercise id. */
    private static final String ACTION_DIR = "td_actions/";

    private static final Random random = new Random();

    public static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public static int getCategoryIndex(Context context) {
        return PrefUtil.getInt(context, "tag_category_pos", -1);
    }

    public static int getLevelIndex(Context context) {
        return PrefUtil.getInt(context, "tag_level_pos", -1);
    }

    public static int getDayIndex(Context context) {
        return PrefUtil.getInt(context, "tag_day_pos", 0);
    }

    /**
     * The key under which a level's last finished day index is kept.
     */
    public static String getProgressKey(int categoryIndex, int levelIndex) {
        return "td_progress_" + categoryIndex + "_" + levelIndex;
    }

    public static String getProgressKey(Context context) {
        return getProgressKey(getCategoryIndex(context), getLevelIndex(context));
    }

    /**
     * Marks the current day of the current level done. The progress only moves forward, so doing
     * an earlier day again keeps the days after it open.
     */
    public static void completeDay(Context context) {
        int day = getDayIndex(context);
        if (day > PrefUtil.getInt(context, getProgressKey(context), -1)) {
            PrefUtil.putInt(context, getProgressKey(context), day);
        }
    }

    /**
     * Restarts the current level: no day is done any more.
     */
    public static void clearDayData(Context context) {
        PrefUtil.putInt(context, getProgressKey(context), -1);
    }

    /**
     * The share of the current level's 30 days that is done, in whole percent.
     */
    public static int getProgressPercent(Context context) {
        return (PrefUtil.getInt(context, getProgressKey(context), -1) + 1) * 100 / 30;
    }

    /**
     * The name of the day at the given index: 0 gives "Day 1".
     */
    public static String getDayName(Context context, int dayIndex) {
        return context.getString(R.string.td_day, dayIndex + 1);
    }

    /**
     * The text of a level's plan file, or "" when it cannot be read.
     */
    public static String readLevelData(Context context, String code) {
        StringBuilder sb = new StringBuilder();
        try {
            InputStream is = context.getAssets().open(PLAN_DIR + code + ".json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * The asset folder of an exercise's frames; value is the exercise id.
     */
    public static String getImageFolder(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return ACTION_DIR + value;
    }

    /**
     * The first frame of an exercise, used as its icon.
     */
    public static String resolvePath(String value) {
        return getImageFolder(value) + "/0.png";
    }

    /**
     * The frame files of a folder in name order, as asset paths.
     */
    public static ArrayList<String> getImageList(Context context, String folder) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            String[] names = context.getAssets().list(folder);
            if (names != null) {
                Arrays.sort(names);
                for (String name : names) {
                    paths.add(folder + "/" + name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paths;
    }

    public static Bitmap loadBitmap(Context context, String path) {
        try {
            InputStream is = new ZJInputStream(context.getAssets().open(path));
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getUnitSuffix(String key) {
        return TextUtils.equals("s", key) ? "s" : "";
    }

    /**
     * Seconds as m:ss, for example 75 gives "01:15".
     */
    public static String formatTime(int seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static int randomIndex(int size) {
        return random.nextInt(size);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A grid inside a scroll view shows only its first row, so it is given the height of all its
     * rows.
     */
    public static void adjustGridView(Context context, GridView gridView, int columns) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        android.view.View item = adapter.getView(0, null, gridView);
        item.measure(0, 0);
        int rows = (adapter.getCount() + columns - 1) / columns;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = rows * (item.getMeasuredHeight() + dpToPx(context, 8));
        gridView.setLayoutParams(params);
    }

    public static void openVideo(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void applyLocale(Context context, Locale locale) {
        LocaleUtil.setLocale(context, locale);
    }
}
