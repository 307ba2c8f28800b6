package com.zj.lib.tts;

import android.speech.tts.TextToSpeech;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Counts each of the run's texts that the engine has written, and releases its slot in the latch;
 * a failed text releases its slot uncounted. Ids are the texts themselves.
 */
class SynthesisCompletionListener implements TextToSpeech.OnUtteranceCompletedListener {
    final SynthesizeAllTtsSoundsService service;
    final List allTtsStrings;
    final CountDownLatch latch;

    SynthesisCompletionListener(SynthesizeAllTtsSoundsService service, List allTtsStrings, CountDownLatch latch) {
        this.service = service;
        this.allTtsStrings = allTtsStrings;
        this.latch = latch;
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        if (allTtsStrings.contains(utteranceId)) {
            service.synthesizedCount.incrementAndGet();
            latch.countDown();
        }
    }

    void onUtteranceFailed(String utteranceId) {
        if (allTtsStrings.contains(utteranceId)) {
            latch.countDown();
        }
    }
}
