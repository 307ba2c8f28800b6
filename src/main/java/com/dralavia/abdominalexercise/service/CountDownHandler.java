/*
 * Carries out CountDownService's voice prompts and phase changes on the handler's thread, driven
 * by what-codes sent by TickTask, the service and CommandReceiver. Message 0 carries the seconds
 * remaining in arg1. Message 3 starts the exercise phase and 4 moves to the next exercise.
 * Messages 7 and 8 chain the announcements before the first exercise.
 */
package com.dralavia.abdominalexercise.service;

import com.dralavia.abdominalexercise.R;
import android.os.Handler;
import android.os.Message;

import unnamed.AppPrefs;

class CountDownHandler extends Handler {
    final CountDownService service;

    CountDownHandler(CountDownService countDownService) {
        service = countDownService;
    }

    @Override
    public void handleMessage(Message msg) {
        int tts_counts;
        int current_status;
        int currentTask;
        switch (msg.what) {
            case 18:
                service.speak(service.getString(R.string.tts_workout_done), false);
                break;
            case 4: // 下一个动作
                service.nextExercise();
                break;
            case 3: // 开始运动
                service.startWorkout();
                break;
            // Posted one second after startWorkout, it announces the start, then the task time
            // (default 40), then the seconds word only when ttsEnabled, then the current exercise
            // name.
            case 21:
                service.speak(service.getString(R.string.tts_start), true);
                currentTask = AppPrefs.getInt2(service, "current_task", 0);
                service.speak(AppPrefs.getAppInt(service, "task_time", 40) + "", false);
                if (service.ttsEnabled) {
                    service.speak(service.getString(R.string.tts_seconds), false);
                }
                service.speakExerciseName(currentTask);
                break;
            case 7: // 播放准备动作音频
                current_status = AppPrefs.getInt2(service, "current_status", 0);
                if (current_status == 1) {
                    // Messages 7 and 8 both re-read current_status and stay silent unless it is
                    // still preparation (1), so a prompt queued before the phase changed is
                    // dropped.
                    service.handler.sendEmptyMessageDelayed(8, 1000);
                    service.speak(service.getString(R.string.tts_ready_go), false);
                }
                break;
            case 8:
                current_status = AppPrefs.getInt2(service, "current_status", 0);
                if (current_status == 1) {
                    service.speak(service.getString(R.string.tts_the_first), false);
                    currentTask = AppPrefs.getInt2(service, "current_task", 0);
                    service.speakExerciseName(currentTask);
                }
                break;
            case 0: // 倒计时
                tts_counts = msg.arg1;
                service.onCountTick(tts_counts);
                break;
            default:
                break;
        }
    }
}
