/*
 * Drives SettingReminder through its real dialogs in a zone shifted to local midday. The test adds
 * 23:59 and 23:58, drops today from one of them, edits the other to 23:57 and deletes one. After
 * each step it checks the stored JSON list, the adapter and the shadow AlarmManager. It then fires
 * the remaining reminder alarm and clicks the title view of the notification's RemoteViews to
 * check that MainActivity is started.
 */
package com.dralavia.abdominalexercise.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dralavia.abdominalexercise.MainActivity;
import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.reminder.ReminderScheduler;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPrefs;

/**
 * The reminder screen adds two times, drops a week day from one, edits and deletes one; the
 * alarm that is left fires the Receiver, whose notification opens MainActivity when tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobTest {
    /**
     * Captured when the instance is built, before the test changes the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }


    /**
     * The caller must already have opened a time picker; this sets its time, confirms with the
     * positive button and lets the main looper apply the change.
     */
    private static void pickTime(int hour, int minute) throws InterruptedException {
        // SettingReminder ignores a second time set within one second.
        Thread.sleep(1100);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ListView list, int position) {
        // ListView creates its row views only during measure and layout. The 1080 × 1920 bounds
        // fit both rows, so child positions match list positions.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    @Test
    public void addPickDaysEditDeleteAndFire() throws Exception {
        // Local midday, whatever the hour: the times set below are then still ahead today.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+d",
                12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY))));
        Calendar now = Calendar.getInstance();
        // DAY_OF_WEEK minus one gives 0 for Sunday up to 6 for Saturday, the same order as the
        // day-picker rows.
        int today = now.get(Calendar.DAY_OF_WEEK) - 1;

        SettingReminder screen = Robolectric.buildActivity(SettingReminder.class).setup().get();
        Context context = screen;
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ListView list = screen.findViewById(R.id.list);

        screen.findViewById(R.id.addButton).performClick();
        pickTime(23, 59);
        screen.findViewById(R.id.addButton).performClick();
        pickTime(23, 58);
        JSONArray stored = new JSONArray(AppPrefs.getString2(context, "reminders", ""));
        assertEquals(2, stored.length());
        // 23:58, added second, is stored at index 0, so the list is kept in time order rather than
        // insertion order.
        assertEquals(58, stored.getJSONObject(0).getInt("minute"));
        assertEquals(2, list.getAdapter().getCount());
        // Two reminder slots plus one non-reminder alarm.
        assertEquals(3, alarms.getScheduledAlarms().size());

        // Leave today out of the 23:58 reminder: only 23:59 stays armed today.
        row(list, 0).findViewById(R.id.reminder_days).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        // A new reminder starts with today checked. Clicking that row unchecks it before the
        // choice is confirmed.
        assertTrue(days.getListView().isItemChecked(today));
        days.getListView().performItemClick(days.getListView(), today, today);
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, new JSONArray(AppPrefs.getString2(context, "reminders", "")).getJSONObject(0)
                .getJSONArray("repeat").getBoolean(today));
        // With today gone from 23:58, one reminder slot and the other alarm remain.
        assertEquals(2, alarms.getScheduledAlarms().size());

        // Edit 23:59 to 23:57, then delete the 23:58 one.
        row(list, 1).findViewById(R.id.reminder_time).performClick();
        pickTime(23, 57);
        stored = new JSONArray(AppPrefs.getString2(context, "reminders", ""));
        assertEquals(57, stored.getJSONObject(0).getInt("minute"));
        row(list, 1).findViewById(R.id.reminder_delete).performClick();
        stored = new JSONArray(AppPrefs.getString2(context, "reminders", ""));
        assertEquals(1, stored.length());
        assertEquals("23:57", ReminderScheduler.getInstance().getReminderTimesText(context));

        ShadowAlarmManager.ScheduledAlarm reminder = null;
        // Keeps the last alarm whose intent has the reminder action; only the 23:57 slot is
        // expected.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (ReminderScheduler.ACTION_REMINDER.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                reminder = alarm;
            }
        }
        assertNotNull(reminder);
        // Sends the alarm's PendingIntent, which runs the Receiver that posts notification id 0.
        alarms.fireAlarm(reminder);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(0);
        assertNotNull(shown);
        Context app = context.getApplicationContext();
        // The notification uses custom RemoteViews, so they are inflated into a real view and the
        // title's click PendingIntent is fired from it.
        View content = shown.contentView.apply(app, new FrameLayout(app));
        content.findViewById(R.id.btn_common_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The PendingIntent starts the activity from the application, so it is recorded on the
        // application's shadow rather than the screen's.
        Intent opened = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }
}
