package com.zj.lib.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.concurrent.CountDownLatch;

/**
 * The service's run, off the main thread: starts an engine of its own, sets it to the voice's
 * language, writes every text the service was given into that language's folder, and tells the
 * service's handler how it went.
 */
class SynthesisTask implements Runnable {
    final Context context;
    final SynthesizeAllTtsSoundsService service;

    SynthesisTask(Context context, SynthesizeAllTtsSoundsService service) {
        this.context = context;
        this.service = service;
    }

    @Override
    public void run() {
        final CountDownLatch started = new CountDownLatch(1);
        final int[] status = {TextToSpeech.ERROR};
        service.tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int s) {
                status[0] = s;
                started.countDown();
            }
        });
        boolean ok = false;
        try {
            started.await();
            if (status[0] == TextToSpeech.SUCCESS) {
                String language = TtsUtils.getTtsLanguage(context);
                service.tts.setLanguage(TtsUtils.toLocale(language));
                ok = service.synthesizeAll(language, service.phrases);
            } else {
                service.tts.shutdown();
                service.tts = null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        service.handler.sendMessage(service.handler.obtainMessage(0, ok ? 1 : 0, 0));
    }
}
