/*
 * Starts adding a reminder: builds a fresh ReminderItem with all seven repeat flags and isSelected
 * set, stores it as the activity's editingItem, and opens the time picker, which saves it only
 * once a time is chosen.
 */
package com.dralavia.abdominalexercise.setting;

import android.view.View;

import com.dralavia.abdominalexercise.model.ReminderItem;

class AddReminderClickListener implements View.OnClickListener {

    final SettingReminder activity;

    AddReminderClickListener(SettingReminder settingReminder) {
        this.activity = settingReminder;
    }

    @Override
    public void onClick(View view) {
        this.activity.editingItem = new ReminderItem();
        this.activity.editingItem.repeat[0] = true;
        this.activity.editingItem.repeat[1] = true;
        this.activity.editingItem.repeat[2] = true;
        this.activity.editingItem.repeat[3] = true;
        this.activity.editingItem.repeat[4] = true;
        this.activity.editingItem.repeat[5] = true;
        this.activity.editingItem.repeat[6] = true;
        this.activity.editingItem.isSelected = true;
        this.activity.showTimePicker(this.activity.editingItem);
    }
}
