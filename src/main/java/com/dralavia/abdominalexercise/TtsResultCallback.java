package com.dralavia.abdominalexercise;

import com.zj.lib.tts.TtsHelper;

/**
 * The engine started (or failed) after the voice-data check passed: the loading dialog closes.
 */
class TtsResultCallback implements TtsHelper.InitCallback {
    final TTSActivity activity;

    TtsResultCallback(TTSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(boolean success) {
        activity.dismissLoading();
    }
}
