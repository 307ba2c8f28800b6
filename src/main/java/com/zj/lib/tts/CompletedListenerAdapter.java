/*
 * Passes each completed utterance id straight to the wrapped listener for engines that use the
 * older callback; the service reference is kept but not used here.
 */
package com.zj.lib.tts;

import android.speech.tts.TextToSpeech;

/**
 * The older engines' completion callback, handed on to the run's listener.
 */
class CompletedListenerAdapter implements TextToSpeech.OnUtteranceCompletedListener {
    final SynthesizeAllTtsSoundsService service;
    final TextToSpeech.OnUtteranceCompletedListener listener;

    CompletedListenerAdapter(SynthesizeAllTtsSoundsService service, TextToSpeech.OnUtteranceCompletedListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        // The id is forwarded unchanged, so the listener can match it against the run's texts.
        listener.onUtteranceCompleted(utteranceId);
    }
}
