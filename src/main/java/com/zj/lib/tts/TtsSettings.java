package com.zj.lib.tts;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The speech library's stored settings, in their own preferences file: the sound switch (mute),
 * the voice switch, the engine and language chosen, and whether the engine has been set up.
 */
public class TtsSettings {
    private static TtsSettings instance;

    public static synchronized TtsSettings getInstance() {
        if (instance == null) {
            instance = new TtsSettings();
        }
        return instance;
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("tts_lib", Context.MODE_PRIVATE);
    }

    /** The sound switch: true mutes every sound of a workout. */
    public static boolean isMuted(Context context) {
        return prefs(context).getBoolean("mute", false);
    }

    static void setMuted(Context context, boolean muted) {
        prefs(context).edit().putBoolean("mute", muted).apply();
    }

    static boolean isVoiceOff(Context context) {
        return prefs(context).getBoolean("voice_off", false);
    }

    static void setVoiceOff(Context context, boolean off) {
        prefs(context).edit().putBoolean("voice_off", off).apply();
    }

    /** True once the engine has started successfully, and from then on. */
    static boolean isInitFinished(Context context) {
        return prefs(context).getBoolean("init_finished", false);
    }

    static void setInitFinished(Context context) {
        prefs(context).edit().putBoolean("init_finished", true).putBoolean("continue_init", false).apply();
    }

    /** Set when the user was sent to install voice data, so the next start finishes the setup. */
    static boolean isContinueInit(Context context) {
        return prefs(context).getBoolean("continue_init", false);
    }

    static void setContinueInit(Context context) {
        prefs(context).edit().putBoolean("continue_init", true).apply();
    }

    static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** Ads wait until the voice has been set up, so they never cover its first setup. */
    public boolean isAdEnabled(Context context) {
        return isInitFinished(context);
    }
}
