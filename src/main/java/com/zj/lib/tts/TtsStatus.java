package com.zj.lib.tts;

import android.content.Context;

/**
 * Whether the voice has been set up on this device.
 */
public class TtsStatus {
    private static TtsStatus instance;

    public static synchronized TtsStatus getInstance() {
        if (instance == null) {
            instance = new TtsStatus();
        }
        return instance;
    }

    public boolean isAvailable(Context context) {
        return TtsSettings.isInitFinished(context);
    }
}
