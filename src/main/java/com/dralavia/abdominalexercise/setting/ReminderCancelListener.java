/*
 * Ignores cancellation of the reminder time picker, so a newly added item is simply never saved.
 */
package com.dralavia.abdominalexercise.setting;

import android.content.DialogInterface;

class ReminderCancelListener implements DialogInterface.OnCancelListener {

    final SettingReminder activity;

    ReminderCancelListener(SettingReminder settingReminder) {
        this.activity = settingReminder;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
