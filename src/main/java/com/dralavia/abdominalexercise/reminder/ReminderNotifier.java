/*
 * Builds and posts the app's notifications, and sets one-shot alarms whose broadcasts go back to
 * Receiver. Constructing it creates two channels on Android O and later: "normal", with high
 * importance, vibration and sound, for reminders, and a silent "exercise" channel for workout
 * progress. Reminder notifications use ID 0 and custom RemoteViews whose text comes from the clock
 * and the stored exercise history. Workout progress uses ID 1 and the start notification uses ID
 * 4, so the cancel calls must use the same IDs. Delayed follow-ups go through AlarmManager with
 * request codes that line up with ReminderScheduler's alarm slots.
 */
package com.dralavia.abdominalexercise.reminder;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dralavia.abdominalexercise.ExerciseActivity;
import com.dralavia.abdominalexercise.MainActivity;
import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.utils.ActionFrameRepository;
import com.obrobex.firebase_analytics.Animations;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import unnamed.AppPrefs;
import unnamed.DateUtils;
import unnamed.WorkoutSession;

public class ReminderNotifier {

    /**
     * Used for every system service, resource and preference lookup, and held for the object's
     * whole lifetime.
     */
    private Context context;

    /**
     * Delay for the follow-up that scheduleReminderAlarm sets: 10 minutes = 600,000 ms.
     */
    private static final long reminderDelayMillis = TimeUnit.MINUTES.toMillis(10);
    /**
     * Delay for scheduleSnoozeAlarm: 30 minutes = 1,800,000 ms.
     */
    private static final long snoozeDelayMillis = TimeUnit.MINUTES.toMillis(30);

    public ReminderNotifier(Context context) {
        this.context = context;
        // The channels are created at construction so that builders naming "normal" or "exercise"
        // find them on API 26 and above.
        createNotificationChannels();
    }


    /**
     * 构建提醒notification的customview
     * @return
     */
    private RemoteViews buildNotificationViews() {
        // Expanded reminder layout; the time, the message, two open targets and the Done button
        // are bound below.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_detectbabay_normal);

        views.setTextViewText(R.id.text_time, getCurrentTimeText());

        // 通知内容
        String currentDetectTime = getSubtitleText();
        views.setTextViewText(R.id.text_content, currentDetectTime);

        // The title area and the open text share the MainActivity PendingIntent, which uses
        // request code 0.
        views.setOnClickPendingIntent(R.id.btn_common_title, getMainPendingIntent());
        views.setOnClickPendingIntent(R.id.text_open, getMainPendingIntent());

        // Its request code depends on reminders_num; see getLaterPendingIntent.
        PendingIntent laterPendingIntent = getLaterPendingIntent();

        /**
         * Done按钮 点击相当于snooze  选择稍后提醒
         */
        views.setOnClickPendingIntent(R.id.btn_done, laterPendingIntent);
        return views;
    }

    /**
     * Each code point is above 0xFFFF, so Character.toChars returns a surrogate pair and the
     * result is four chars long.
     */
    private String getFlameEmojis() {
        String res = new String(Character.toChars(0x1F4AA));
        res += new String(Character.toChars(0x1F525));
        return res;
    }



    /**
     * 获取通知内容
     * @return
     */
    private String getSubtitleText() {
        // The default message is the prompt plus the emoji suffix; it is replaced below only after
        // a long gap without exercise.
        String res = context.getString(R.string.prompt_detectbaby) + getFlameEmojis();

        // 判断是否已经连续几天没运动
        long lastExerciseTime = AppPrefs.getLong2(context, "last_exercise_time", 0L);
        // 0 is the default when nothing is stored, so a user with no recorded exercise keeps the
        // default text.
        if (lastExerciseTime > 0) {
            int days = DateUtils.daysBetween(lastExerciseTime, System.currentTimeMillis());
            // Example: a last exercise four days ago gives days = 4, and the message becomes the
            // "x days without" string filled with "4", with no emoji suffix. With 2 days, the
            // default text stays.
            if (days >= 3) {
                res = context.getString(R.string.this_is_x_days_without, String.valueOf(days));
            }
        }
        return res;
    }

    /**
     * 获取当前时间 格式为 00:00
     * @return
     */
    private String getCurrentTimeText() {
        // Calendar.getInstance uses the device's default time zone, so the shown time is local.
        Calendar calendar = Calendar.getInstance();
        String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        String minute = String.valueOf(calendar.get(Calendar.MINUTE));

        // One-digit values get a leading zero. Example: 9:05 gives hour "9" and minute "5", which
        // become "09:05". HOUR_OF_DAY runs from 0 to 23, so the output is in 24-hour form.
        if (!TextUtils.isEmpty(hour) && hour.length() == 1) {
            hour = "0" + hour;
        }

        if (!TextUtils.isEmpty(minute) && minute.length() == 1) {
            minute = "0" + minute;
        }

        String res = hour + ":" + minute;
        return res;
    }


    private void createNotificationChannels() {
        // Channels exist only from API 26 on; below that, the builders' channel IDs have no
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null) {
                    return;
                }

                // create normal reminder channel
                NotificationChannel normalReminderChannel = notificationManager.getNotificationChannel("normal");
                // The lookup comes first so that repeated calls leave an existing channel
                // untouched. The settings below are applied only when the channel does not exist
                // yet.
                if (normalReminderChannel == null) {
                    normalReminderChannel = new NotificationChannel("normal", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                    normalReminderChannel.enableVibration(true);
                    Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    normalReminderChannel.setSound(alarmSound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    notificationManager.createNotificationChannel(normalReminderChannel);
                }

                // create exercise channel
                NotificationChannel exerciseChannel = notificationManager.getNotificationChannel("exercise");
                if (exerciseChannel == null) {
                    // No vibration and a null sound, so frequent progress updates make no noise.
                    exerciseChannel = new NotificationChannel("exercise", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                    exerciseChannel.enableVibration(false);
                    exerciseChannel.setSound(null, null);
                    notificationManager.createNotificationChannel(exerciseChannel);
                }
            } catch (Exception e) {
                // Errors are printed and swallowed, so channel setup problems do not propagate to
                // the constructor or to the show methods.
                e.printStackTrace();
            }
        }
    }

    /**
     * Notification上“稍后提醒”按钮的PendingIntent
     * @return
     */
    private PendingIntent getLaterPendingIntent() {
        // Broadcasts the "later" action to Receiver. The extras carry the first reminder slot ID
        // and notification ID 0, which is the ID the reminder notification is posted with.
        Intent intent = new Intent(context, Receiver.class);
        intent.setAction("com.dralavia.abdominalexercise.reminder.later");
        intent.putExtra("id", ReminderScheduler.ALARM_ID_START);
        intent.putExtra("notificationId", 0);
        // The request code is ALARM_ID_START + reminders_num + 1. Example: 3 reminders give 2048 +
        // 3 + 1 = 2052, above slots 2048–2050, so this PendingIntent never matches a reminder
        // alarm's. The default count of 1 gives 2050.
        return PendingIntent.getBroadcast(context,
                ReminderScheduler.ALARM_ID_START + AppPrefs.getAppInt(context,
                        "reminders_num", 1) + 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * 打开MainActivity页面
     * @return
     */
    private PendingIntent getMainPendingIntent() {
        Intent intent = new Intent(context, MainActivity.class);
        // The exercise PendingIntents below also use request code 0, but they target a different
        // component, so they stay distinct from this one.
        return PendingIntent.getActivity(
                context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * 显示运动过程中的Notification
     * 点击会打开运动界面
     * @param action        运动状态
     * @param exerciseType  action在某个actions数组里的下标值
     */
    public void showExerciseNotification(int action, int exerciseType) {
        // Makes sure the silent "exercise" channel exists before posting to it.
        createNotificationChannels();

        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "exercise");

        // 运动进行时顶栏图标则用一个固定图标即可
        builder.setSmallIcon(R.drawable.ic_notification);

        Intent intent = new Intent(context, ExerciseActivity.class);
        intent.putExtra("from_notification", true);
        PendingIntent intentBack = PendingIntent.getActivity(
                context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Names for the current workout type. exerciseType indexes this array, and index
        // exerciseType + 1 is read only when exerciseType is not the last index.
        String[] actions = ActionFrameRepository.getActionNames(context, AppPrefs.getCurrentType(context));

        // action selects the text. 1 shows rest with actions[exerciseType] as next. 2 titles the
        // current exercise. 3 and 4 show get ready. 5 shows the start strings. Any other value
        // leaves the title and text unset.
        switch (action) {
            case 1:
                builder.setContentTitle(context.getString(R.string.rest));
                builder.setContentText(context.getString(R.string.next)
                        + ":" + actions[exerciseType]);
                break;
            case 2:
                builder.setContentTitle(actions[exerciseType]);
                if (exerciseType == actions.length - 1) {
                    // On the last exercise, the next item depends on rounds. current_round is
                    // treated as zero-based, so +1 gives the round number. Example: current_round
                    // 1 and task_round 2 give 2 == 2, so next is "finish". current_round 0 gives
                    // round 1 of 2, so next wraps to actions[0].
                    int currentRound = AppPrefs.getInt2(context,
                            "current_round", 0) + 1;
                    int totalRound = AppPrefs.getAppInt(context, "task_round", 1);
                    if (currentRound == totalRound) {
                        builder.setContentText(context.getString(R.string.next) + ":"
                                + context.getString(R.string.finish));
                    } else {
                        builder.setContentText(context.getString(R.string.next) + ":" + actions[0]);
                    }
                } else {
                    builder.setContentText(context.getString(R.string.next) + ":"
                            + actions[exerciseType + 1]);
                }
                break;
            case 5:
                builder.setContentTitle(context.getString(R.string.start));
                builder.setContentText(context.getString(R.string.start_text));
                break;
            case 3:
            case 4:
                builder.setContentTitle(context.getString(R.string.get_ready));
                // Same last-exercise round check as in case 2, under a get-ready title.
                if (exerciseType == actions.length - 1) {
                    int currentRound = AppPrefs.getInt2(context,
                            "current_round", 0) + 1;
                    int totalRound = AppPrefs.getAppInt(context, "task_round", 1);
                    if (currentRound == totalRound) {
                        builder.setContentText(context.getString(R.string.next) + ":"
                                + context.getString(R.string.finish));
                    } else {
                        builder.setContentText(context.getString(R.string.next) + ":" + actions[0]);
                    }
                } else {
                    builder.setContentText(context.getString(R.string.next) + ":"
                            + actions[exerciseType + 1]);
                }
                break;
            default:
                break;
        }
        // Tapping reopens ExerciseActivity with from_notification set to true.
        builder.setContentIntent(intentBack);
        // ID 1 replaces the previous progress notification instead of stacking a new one;
        // cancelExerciseNotification removes it.
        mNotificationManager.notify(1, builder.build());
    }

    /**
     * 安排一条稍后提醒
     */
    public void scheduleSnoozeAlarm() {
        long time = Calendar.getInstance().getTimeInMillis() + snoozeDelayMillis;
        Intent intent = new Intent(context, Receiver.class);
        intent.setAction("com.dralavia.abdominalexercise.reminder.exercisesnooze");
        intent.putExtra("from_notification", true);
        // Fixed request code 3 with the snooze action, so a second call replaces the pending
        // snooze instead of adding another.
        PendingIntent pending = PendingIntent.getBroadcast(context, 3, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // From API 19 on, set is inexact and delivery may be deferred; RTC_WAKEUP wakes the device
        // when it does fire.
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, pending);
    }

    /**
     * 取消运动中Notification的显示
     */
    public void cancelExerciseNotification() {
        try {
            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // ID 1 matches the one showExerciseNotification posts with.
            mNotificationManager.cancel(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消当前提醒通知,并安排一次提醒闹钟
     */
    public void scheduleReminderAlarm() {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the reminder notification (ID 0) before arming the follow-up.
        nm.cancel(0);
        long time = Calendar.getInstance().getTimeInMillis() + reminderDelayMillis;
        Intent intent = new Intent(context, Receiver.class);
        intent.setAction(ReminderScheduler.ACTION_REMINDER);
        intent.putExtra("id", ReminderScheduler.ALARM_ID_START);
        // Same action, component and request code (ALARM_ID_START) as ReminderScheduler's first
        // slot. This alarm therefore replaces that slot's pending alarm, since extras are not part
        // of the match.
        PendingIntent pending = PendingIntent.getBroadcast(context,
                ReminderScheduler.ALARM_ID_START, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // Fires 10 minutes after the call.
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, pending);
    }

    /**
     * 显示有准备运动的Notification
     * 用户可以选择进入运动和稍后提醒
     */
    public void showNormalNotification() {
        createNotificationChannels();

        // skipReminder returns before the analytics call, while hideNotification returns after it.
        // A hidden reminder is still logged; a skipped one is not.
        if (WorkoutSession.getInstance(context).skipReminder) {
            return;
        }

        Animations.logReminder(context);

        if (WorkoutSession.getInstance(context).hideNotification) {
            return;
        }

        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "normal");
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setTicker(context.getString(R.string.app_name));
        // Collapsed view. The empty title and time make buildCustomViews keep the layout's title
        // and use getSubtitleText. This view has no Done button; only the expanded view has it.
        builder.setCustomContentView(buildCustomViews("", ""));
        builder.setCustomBigContentView(buildNotificationViews());
        // Priority and defaults govern devices below API 26; from API 26 on, the "normal"
        // channel's settings apply.
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setDefaults(Notification.DEFAULT_ALL);

        // ID 0 is what scheduleReminderAlarm cancels and what getLaterPendingIntent passes as
        // notificationId.
        mNotificationManager.notify(0, builder.build());
    }

    /**
     * 显示运动开始的Notification
     */
    public void showStartNotification() {
        // This method does not create channels itself; it relies on the constructor having created
        // "normal".
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "normal");

        Intent intent = new Intent(context, ExerciseActivity.class);
        intent.putExtra("from_notification", true);
        // Same component and request code 0 as the PendingIntent in showExerciseNotification, so
        // both resolve to one PendingIntent, updated through FLAG_UPDATE_CURRENT.
        PendingIntent contentIntent = PendingIntent.getActivity(
                context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.setSmallIcon(R.drawable.ic_notification);

        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(context.getString(R.string.prompt_detectbaby) + getFlameEmojis());
        builder.setDefaults(Notification.DEFAULT_ALL);

        builder.setContentIntent(contentIntent);
        builder.setPriority(Notification.PRIORITY_HIGH);

        // ID 4 is separate from the reminder (0) and progress (1) notifications, so neither
        // replaces it; cancelAllNotifications does remove it.
        mNotificationManager.notify(4, builder.build());
    }

    /**
     * 取消所有通知
     */
    public void cancelAllNotifications() {
        try {
            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Clears every notification this app has posted, including IDs 0, 1 and 4.
            mNotificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the collapsed reminder view. A non-empty time replaces the subtitle text, and a
     * non-empty title replaces the layout's title.
     */
    private RemoteViews buildCustomViews(String title, String time) {
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_detectbabay_custom);
        contentView.setTextViewText(R.id.text_time, getCurrentTimeText());
        if (!TextUtils.isEmpty(time)) {
            contentView.setTextViewText(R.id.text_content, time);
        } else {
            contentView.setTextViewText(R.id.text_content, getSubtitleText());
        }

        if (!TextUtils.isEmpty(title)) {
            contentView.setTextViewText(R.id.text_title, title);
        }

        // Only the title area opens MainActivity in this view.
        contentView.setOnClickPendingIntent(R.id.btn_common_title, getMainPendingIntent());

        return contentView;
    }
}
