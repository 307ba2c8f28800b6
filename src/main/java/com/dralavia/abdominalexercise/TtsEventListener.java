package com.dralavia.abdominalexercise;

/**
 * Forwards both strings of each TTS event unchanged to the analytics logger.
 */
class TtsEventListener implements com.zj.lib.tts.f.a {
    final MainActivity activity;

    TtsEventListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(String str, String str2) {
        com.obrobex.firebase_analytics.c.a(this.activity, str, str2);
    }
}
