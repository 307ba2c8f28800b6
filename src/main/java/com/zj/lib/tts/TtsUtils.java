package com.zj.lib.tts;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The engine and language the voice uses. The language chosen at the first start is kept until
 * resetLanguage, so a change of the app's language reaches the voice only through it.
 */
public class TtsUtils {

    /** The language the voice is to speak: the one chosen before, else the app's. */
    public static String getTtsLanguage(Context context) {
        String selected = getSelectedLanguage(context);
        if (!TextUtils.isEmpty(selected)) {
            return selected;
        }
        return context.getResources().getConfiguration().locale.toString();
    }

    /** The engine's package name; empty for the system's default engine. */
    public static String getSelectedEngine(Context context) {
        return TtsSettings.getString(context, "engine");
    }

    /** The language the engine was set to at its start; empty before that. */
    public static String getSelectedLanguage(Context context) {
        return TtsSettings.getString(context, "language");
    }

    public static void resetLanguage(Context context) {
        TtsSettings.putString(context, "language", "");
    }

    /** True while the voice setup waits for the user to finish installing voice data. */
    public static boolean shouldContinueInit(Context context) {
        return TtsSettings.isContinueInit(context);
    }

    static Locale toLocale(String name) {
        String[] parts = name.split("_", 3);
        if (parts.length == 1) {
            return new Locale(parts[0]);
        }
        if (parts.length == 2) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0], parts[1], parts[2]);
    }
}
