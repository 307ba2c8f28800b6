/*
 * Forwards both strings of each text-to-speech event to the analytics logger, with the main
 * activity as context.
 */
package com.dralavia.abdominalexercise;

class TtsEventListener implements com.zj.lib.tts.TtsManager.EventListener {
    final MainActivity activity;

    TtsEventListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onEvent(String str, String str2) {
        com.obrobex.firebase_analytics.EventLogger.logEvent(this.activity, str, str2);
    }
}
