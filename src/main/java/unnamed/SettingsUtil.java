/*
 * Stores a true flag per app and place in AdSettings' preferences; an unmarked pair reads as
 * false.
 */
package unnamed;

import android.content.Context;

/**
 * Remembers which apps were already promoted, per promotion place.
 */
public class SettingsUtil {
    private static String key(String packageName, int place) {
        // Place 2 and package "a.b" give the key "promoted_2_a.b".
        return "promoted_" + place + "_" + packageName;
    }

    public static boolean isPromoted(Context context, String packageName, int place) {
        return AdSettings.getPreferences(context).getBoolean(key(packageName, place), false);
    }

    public static void markPromoted(Context context, String packageName, int place) {
        AdSettings.getPreferences(context).edit().putBoolean(key(packageName, place), true).apply();
    }
}
