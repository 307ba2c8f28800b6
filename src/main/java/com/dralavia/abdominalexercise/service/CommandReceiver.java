/*
 * Turns the integer "command" extra of a broadcast into calls on the owning CountDownService,
 * writing its package-visible fields directly. The commands toggle the notification flag, end the
 * preparation countdown early, stop the service, resume, or skip to the next exercise.
 */
package com.dralavia.abdominalexercise.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppPrefs;

class CommandReceiver extends BroadcastReceiver {
    final CountDownService service;

    CommandReceiver(CountDownService countDownService) {
        service = countDownService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {
            // A missing extra reads as 0, which falls to the default branch and does nothing.
            int command = intent.getIntExtra("command", 0);
            switch (command) {
                case 10: { // 显示通知
                    service.tipsEnabled = true;
                    service.updateNotification();
                }
                break;
                case 11: { // 隐藏通知
                    service.tipsEnabled = false;
                    service.showReminder();
                }
                break;
                case 16: { // 结束当前倒计时，开始运动
                    // Message 3 makes CountDownHandler call startWorkout, which then sets
                    // left_counts to the task time.
                    AppPrefs.setInt(context, "left_counts", 0);
                    service.handler.sendEmptyMessage(3);
                }
                break;
                // Commands 1 and 2 behave the same: they cancel any running tick timer and then
                // stop the service, whose onDestroy releases the wake lock and unregisters this
                // receiver.
                case 1:
                    if (service.timer != null) {
                        service.timer.cancel();
                    }
                    service.stopSelf();
                    break;
                case 2:
                    if (service.timer != null) {
                        service.timer.cancel();
                    }
                    service.stopSelf();
                    break;
                case 9: // 恢复workout
                    service.resumeWorkout();
                    break;
                case 17: // Next功能
                    service.nextExercise();
                    break;
                default:
                    break;
            }
        }

    }
}
