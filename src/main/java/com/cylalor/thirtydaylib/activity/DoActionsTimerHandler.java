/*
 * Main-thread handler that applies timer ticks to the workout screen, with msg.what choosing the
 * work. Code 0 starts the first exercise once rest is zero at step 0, and code 1 updates the
 * exercise countdown and finishes at zero. Code 2 shows the rest countdown between steps and
 * starts the next exercise, and code 5 shows total rest time and flags it from 30 seconds. All
 * counters live on the activity, and the handler only reads and updates those fields and views.
 */
package com.cylalor.thirtydaylib.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zj.lib.tts.TtsManager;
import com.cylalor.thirtydaylib.R;

import unnamed.CategoryConstants;
import unnamed.LocaleHelper;
import unnamed.SoundPlayer;

class DoActionsTimerHandler extends Handler {
    final DoActionsActivity activity;

    DoActionsTimerHandler(DoActionsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // cancelCallbacks may be null; when present, it is invalidated on every code 0
                // message before the start check.
                if (activity.cancelCallbacks != null)
                    activity.cancelCallbacks.invalidate();

                if (activity.restSeconds == 0 && activity.currentIndex == 0) {
                    // actionStarted makes the first step start only once even if message 0 arrives
                    // again.
                    if (!activity.actionStarted) {
                        activity.actionStarted = true;
                        activity.restButton.setText(activity.getString(R.string.td_ready));
                        activity.stopTimers();
                        activity.startExercise();
                        activity.showCurrentStep();

                        TtsManager.getInstance().speak(
                                activity.getApplicationContext(),
                                "", true
                        );
                    }
                }
                break;

            case 1:
                // While timerState is 11, code 1 ticks change nothing on screen.
                if (activity.timerState == 11) {
                    return;
                }

                activity.actionProgressBar.setProgress(activity.actionTimeLeft);
                // At zero, the countdown timers are cancelled and the button shows a check. Only
                // the last step, index size - 1, also completes the exercise.
                if (activity.actionTimeLeft == 0) {
                    activity.cancelCountdownTimers();
                    activity.finishFab.setImageResource(R.drawable.td_ic_fab_check);
                    if (activity.currentIndex == activity.actions.size() - 1) {
                        activity.completeExercise();
                    }
                }

                LocaleHelper.setText(activity.actionProgressText, LocaleHelper.formatTime(activity.actionTimeLeft));
                break;

            case 2:
                activity.nextTimeValue.setText(activity.restSeconds + "\"");
                // Step 0 is excluded here because code 0 starts it instead.
                if (activity.currentIndex != 0 && activity.restSeconds == 0) {
                    activity.nextTimeValue.setVisibility(View.GONE);
                    activity.stopTimers();
                    activity.startExercise();
                    activity.showCurrentStep();
                }
                break;

            case 5:
                activity.totalRestTimeText.setText(LocaleHelper.formatTime(activity.totalRestSeconds));
                // Debug mode forces the red warning style at any total.
                if (activity.totalRestSeconds >= 30 || CategoryConstants.debugMode) {
                    // The ding plays only when the total equals exactly 30, not on later ticks
                    // above it, and only if other sounds are enabled.
                    if (activity.totalRestSeconds == 30 && activity.otherSoundEnabled) {
                        SoundPlayer.getInstance(activity).playSound(SoundPlayer.dingSoundId);
                    }

                    activity. totalRestTimeText.setTextColor(activity.getResources().getColor(R.color.td_total_rest_time_red));
                    activity.tipRestTimeImage.setVisibility(View.VISIBLE);
                } else {
                    activity.totalRestTimeText.setTextColor(activity.getResources().getColor(R.color.td_gray));
                    activity.tipRestTimeImage.setVisibility(View.GONE);
                }
                break;
        }
    }
}
