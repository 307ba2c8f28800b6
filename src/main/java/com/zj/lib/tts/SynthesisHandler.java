package com.zj.lib.tts;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * On the main thread: the run has ended (arg1 1 when every text was written), so the service stops.
 */
class SynthesisHandler extends Handler {
    final SynthesizeAllTtsSoundsService service;

    SynthesisHandler(SynthesizeAllTtsSoundsService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.v("TTSInit", "synthesize all finished, success=" + (msg.arg1 == 1));
        service.stopSelf();
    }
}
