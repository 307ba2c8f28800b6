package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the 30-day plan library and the workout screens. They live in the app's own file
 * ("SevenMinsABS", the one AppPrefs.getAppPrefs uses), so a key written through AppPrefs is read
 * here and the other way round.
 */
public class PrefUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("SevenMinsABS", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defVal) {
        return prefs(context).getBoolean(key, defVal);
    }

    public static void putBoolean(Context context, String key, boolean val) {
        prefs(context).edit().putBoolean(key, val).apply();
    }

    public static int getInt(Context context, String key, int defVal) {
        return prefs(context).getInt(key, defVal);
    }

    public static void putInt(Context context, String key, int val) {
        prefs(context).edit().putInt(key, val).apply();
    }

    public static long getLong(Context context, String key, long defVal) {
        return prefs(context).getLong(key, defVal);
    }

    public static void putLong(Context context, String key, long val) {
        prefs(context).edit().putLong(key, val).apply();
    }

    public static String getString(Context context, String key, String defVal) {
        return prefs(context).getString(key, defVal);
    }

    public static void putString(Context context, String key, String val) {
        prefs(context).edit().putString(key, val).apply();
    }

    // Sounds other than the voice (beeps, ticks) in the 30-day player.
    public static boolean isOtherSoundEnabled(Context context) {
        return getBoolean(context, "other_sound_enabled", true);
    }

    public static void setOtherSoundEnabled(Context context, boolean enabled) {
        putBoolean(context, "other_sound_enabled", enabled);
    }

    // The flag ThirtyDayManager.setSharedFlag sets and hasPlan reads.
    public static void setSharedFlag(Context context, boolean flag) {
        putBoolean(context, "has_plan", flag);
    }

    public static boolean hasPlan(Context context) {
        return getBoolean(context, "has_plan", false);
    }
}
