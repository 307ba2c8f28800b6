/*
 * Adapts UtteranceProgressListener to a completion listener: onDone forwards the id as completed,
 * onError reaches onUtteranceFailed only when the listener is a SynthesisCompletionListener, and
 * onStart does nothing.
 */
package com.zj.lib.tts;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * Hands the engine's progress to a completion listener: done as completed, errors as failed.
 */
class ProgressListenerAdapter extends UtteranceProgressListener {
    final SynthesizeAllTtsSoundsService service;
    final TextToSpeech.OnUtteranceCompletedListener listener;

    ProgressListenerAdapter(SynthesizeAllTtsSoundsService service, TextToSpeech.OnUtteranceCompletedListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
        listener.onUtteranceCompleted(utteranceId);
    }

    @Override
    public void onError(String utteranceId) {
        // Other listeners have no failure callback, so an error is dropped for them. A
        // SynthesisCompletionListener releases the text's latch slot uncounted, so a waiting run
        // does not stall on a failed text.
        if (listener instanceof SynthesisCompletionListener) {
            ((SynthesisCompletionListener) listener).onUtteranceFailed(utteranceId);
        }
    }
}
