/*
 * Polls every 500 ms to keep the coach tip animation in step with ttsPending. It starts the
 * animation while speech is pending and TTS is not muted, and stops it once nothing is pending.
 */
package com.cylalor.thirtydaylib.activity;

import android.os.Handler;
import android.os.Message;

import com.zj.lib.tts.TtsHelper;

class AnimationToggleHandler extends Handler {

    final DoActionsActivity activity;

    AnimationToggleHandler(DoActionsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        try {
            if (activity.coachTipAnimation != null) {
                if (activity.ttsPending && !activity.coachTipAnimation.isRunning()) {
                    if(!TtsHelper.getInstance().isMuted(activity)) {
                        activity.coachTipAnimation.start();
                    }
                } else if (!activity.ttsPending && activity.coachTipAnimation.isRunning()) {
                    // Resets to the first frame before stopping, so the animation rests there
                    // rather than wherever it stopped.
                    activity.coachTipAnimation.selectDrawable(0);
                    activity.coachTipAnimation.stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rescheduled even after an exception, so the polling never stops on its own.
        activity.resumeHandler.sendEmptyMessageDelayed(0, 500);
    }
}
