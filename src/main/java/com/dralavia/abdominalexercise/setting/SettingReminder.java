/*
 * Lists the user's reminders and lets the user add new ones. On create, reminders are parsed from
 * a stored JSON array, sorted with ReminderTimeComparator, and shown through a DialogHost adapter,
 * which also saves items. The add button calls showTimePicker with a new ReminderItem. That
 * picker's ReminderTimeSetListener writes the chosen time into the item and saves it.
 */
package com.dralavia.abdominalexercise.setting;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.ToolbarActivity;
import com.dralavia.abdominalexercise.model.ReminderItem;
import com.dralavia.abdominalexercise.utils.ReminderTimeComparator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AppPrefs;
import unnamed.DialogHost;

public class SettingReminder extends ToolbarActivity {

    private ImageView addButton;
    private ListView reminderList;
    DialogHost adapter;
    private View emptyView;
    /**
     * Set by AddReminderClickListener to the item being created.
     */
    ReminderItem editingItem;
    /**
     * The last accepted time-set moment in ms, read and written by ReminderTimeSetListener for its
     * one-second guard.
     */
    long lastTimeSetTime = 0L;
    ArrayList<ReminderItem> reminders = null;

    private void findViews() {
        addButton = (ImageView) findViewById(R.id.addButton);
        reminderList = (ListView) findViewById(R.id.list);
        emptyView = findViewById(R.id.empty_layout);
    }

    private void loadReminders() {
        String string = AppPrefs.getString2(this, "reminders", "");
        reminders = new ArrayList<>();
        // A stored value without a bracket, including the empty default, gives an empty list;
        // malformed JSON keeps whatever items were parsed before the error.
        if (string.contains("[")) {
            try {
                JSONArray jSONArray = new JSONArray(string);
                for (int i = 0; i < jSONArray.length(); i++) {
                    reminders.add(new ReminderItem(jSONArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Collections.sort(reminders, new ReminderTimeComparator());
        adapter = new DialogHost(this, reminders);
        reminderList.setAdapter(adapter);
        // The empty layout shows whenever the adapter has no items.
        reminderList.setEmptyView(emptyView);
        addButton.setOnClickListener(new AddReminderClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_reminder;
    }

    @Override
    protected String getPageName() {
        return "运动提醒设置界面";
    }

    @Override
    protected void setupActionBar() {
        getSupportActionBar().setTitle(getString(R.string.reminder_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        loadReminders();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // finish() runs for the handled id, and the event still passes to super in every case.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public final void showTimePicker(ReminderItem reminderItem) {
        Calendar instance = Calendar.getInstance();
        // The picker opens at the current time in 24-hour mode, not at the item's stored time.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new ReminderTimeSetListener(this, reminderItem), instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), true);
        timePickerDialog.setOnCancelListener(new ReminderCancelListener(this));
        timePickerDialog.show();
    }

}
