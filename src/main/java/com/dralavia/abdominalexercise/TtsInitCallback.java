package com.dralavia.abdominalexercise;

import com.zj.lib.tts.TtsHelper;

/**
 * The engine started (or failed) without a voice-data check: nothing is awaited any more, and the
 * loading dialog closes.
 */
class TtsInitCallback implements TtsHelper.InitCallback {
    final TTSActivity activity;

    TtsInitCallback(TTSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(boolean success) {
        activity.waitingForResult = false;
        activity.dismissLoading();
    }
}
