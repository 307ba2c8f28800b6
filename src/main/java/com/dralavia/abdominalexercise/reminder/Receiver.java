package com.dralavia.abdominalexercise.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the reminder alarms: a reminder slot shows the reminder notification, the daily cycle
 * arms the next day's reminders, "later" snoozes the reminder and the exercise snooze shows the
 * start notification.
 */
public class Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ReminderScheduler.ACTION_REMINDER.equals(action)) {
            new ReminderNotifier(context).showNormalNotification();
        } else if (ReminderScheduler.ACTION_REMINDER_CYCLE.equals(action)) {
            ReminderScheduler.getInstance().rescheduleAll(context, true);
        } else if ("com.dralavia.abdominalexercise.reminder.later".equals(action)) {
            new ReminderNotifier(context).scheduleReminderAlarm();
        } else if ("com.dralavia.abdominalexercise.reminder.exercisesnooze".equals(action)) {
            new ReminderNotifier(context).showStartNotification();
        }
    }
}
