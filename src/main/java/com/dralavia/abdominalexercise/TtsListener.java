package com.dralavia.abdominalexercise;

import com.zj.lib.tts.TtsHelper;

/**
 * Tells the screen each time the engine has started.
 */
class TtsListener implements TtsHelper.InitCallback {
    final TTSActivity activity;

    TtsListener(TTSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(boolean success) {
        if (success) {
            activity.onInitFinished();
        }
    }
}
