/*
 * Applies the picked hour and minute to the reminder it was built with and saves it through the
 * activity's adapter, guarded by a one-second window.
 */
package com.dralavia.abdominalexercise.setting;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.dralavia.abdominalexercise.model.ReminderItem;

class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final ReminderItem item;
    final SettingReminder activity;

    ReminderTimeSetListener(SettingReminder settingReminder, ReminderItem reminderItem) {
        this.activity = settingReminder;
        this.item = reminderItem;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // Ignore repeated callbacks within one second
        if (System.currentTimeMillis() - this.activity.lastTimeSetTime >= 1000L) {
            this.activity.lastTimeSetTime = System.currentTimeMillis();
            this.item.hour = hour;
            this.item.minute = minute;
            this.activity.adapter.saveReminder(this.item, true);
        }
    }
}
