/*
 * Stores reminder lists as JSON under the "reminders" preference, has ReminderScheduler rearm
 * them, then reads back what the shadow AlarmManager holds. setUp shifts the default time zone so
 * the local clock reads about midday, and records today and tomorrow as week-day indexes from 0 to
 * 6. restoreZone puts back the zone captured when the instance was built. Reminder slots are told
 * apart from other alarms by their intent action, so a test can check the reminder triggers and
 * the total alarm count separately.
 */
package com.dralavia.abdominalexercise.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.dralavia.abdominalexercise.model.ReminderItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.AppPrefs;

/**
 * When ReminderScheduler arms a reminder: later today on a repeat day, tomorrow once today's time
 * has passed (across midnight), not on days left out, and not at all after cancel or with no list.
 * 23:59 is always still ahead today and 00:00 always past, except in the last minute of a day.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderRulesTest {
    /**
     * JUnit builds a fresh instance for each test, so this captures the zone before setUp changes
     * it, and restoreZone can put it back afterwards.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private Context context;
    private ShadowAlarmManager alarms;
    private int today;
    private int tomorrow;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Local midday, whatever the hour: the times set below are then still ahead today.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+d",
                12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY))));
        // Read after the zone change, so the week day is the one in the shifted local time. For
        // example, at 20:00 UTC the zone becomes "GMT-8" and local time is 12:00; at 03:00 UTC it
        // becomes "GMT+9". Offsets run from +12 down to -11.
        Calendar now = Calendar.getInstance();
        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so subtracting one gives 0 to 6 with Sunday
        // as 0. This matches the repeat indexes that item sets. For Saturday, today is 6 and
        // tomorrow is (6 + 1) % 7 = 0.
        today = now.get(Calendar.DAY_OF_WEEK) - 1;
        tomorrow = (today + 1) % 7;
    }

    /**
     * Builds a selected reminder whose repeat flags are set only for the given days. Each day must
     * be a valid index into repeat.
     */
    private static ReminderItem item(int hour, int minute, int... days) {
        ReminderItem item = new ReminderItem();
        item.hour = hour;
        item.minute = minute;
        item.isSelected = true;
        for (int day : days) {
            item.repeat[day] = true;
        }
        return item;
    }

    /**
     * Replaces the whole stored list with these items in argument order, so a second call
     * overwrites the first list rather than adding to it.
     */
    private void store(ReminderItem... items) {
        JSONArray array = new JSONArray();
        for (ReminderItem item : items) {
            array.put(item.toJson());
        }
        AppPrefs.setString(context, "reminders", array.toString());
    }

    /** Trigger times, in seconds, of the reminder slots armed (the daily cycle alarm left out). */
    private List<Long> reminderTriggers() {
        List<Long> triggers = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (ReminderScheduler.ACTION_REMINDER.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                // Milliseconds are reduced to whole seconds so they compare with todayAt, which
                // zeroes the seconds but keeps the current milliseconds.
                triggers.add(alarm.triggerAtTime / 1000);
            }
        }
        return triggers;
    }

    /**
     * Only the hour, minute and second are changed, so the result keeps the current date and zone
     * and its leftover milliseconds. Integer division by 1000 drops those milliseconds.
     */
    private static long todayAt(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    @Test
    public void aTimeStillAheadIsArmedTodayOnRepeatDaysOnly() {
        // At local midday 23:59 is still ahead. Only the item repeating today is armed, and the
        // reminder that repeats only tomorrow adds no trigger.
        store(item(23, 59, today), item(23, 59, tomorrow));
        ReminderScheduler.getInstance().rescheduleAll(context, false);

        List<Long> triggers = reminderTriggers();
        assertEquals(1, triggers.size());
        assertEquals(todayAt(23, 59), (long) triggers.get(0));
        // The second alarm is the non-reminder alarm that reminderTriggers filters out.
        assertEquals(2, alarms.getScheduledAlarms().size());
    }

    @Test
    public void aPassedTimeIsArmedAcrossMidnightWhenTomorrowRepeats() {
        // At midday 00:00 has passed, so only the item repeating tomorrow is armed, at the next
        // midnight. A fixed "GMT±n" zone has no daylight saving, so that is exactly 86400 seconds
        // after today's 00:00.
        store(item(0, 0, tomorrow), item(0, 0, today));
        ReminderScheduler.getInstance().rescheduleAll(context, false);

        List<Long> triggers = reminderTriggers();
        assertEquals(1, triggers.size());
        assertEquals(todayAt(0, 0) + 86400, (long) triggers.get(0));
    }

    @Test
    public void aNewDayLeavesALoneReminderStillAheadToday() {
        store(item(23, 59, today));
        // With true passed, a list holding one still-ahead reminder arms no reminder slot. The
        // same call with two such reminders arms both.
        ReminderScheduler.getInstance().rescheduleAll(context, true);
        assertTrue(reminderTriggers().isEmpty());

        store(item(23, 58, today), item(23, 59, today));
        ReminderScheduler.getInstance().rescheduleAll(context, true);
        assertEquals(2, reminderTriggers().size());
    }

    @Test
    public void cancelAndClearLeaveNoAlarm() {
        store(item(23, 59, today), item(0, 0, tomorrow));
        ReminderScheduler.getInstance().rescheduleAll(context, false);
        // Two reminder slots (today 23:59 and tomorrow 00:00) plus the one non-reminder alarm.
        assertEquals(3, alarms.getScheduledAlarms().size());

        ReminderScheduler.getInstance().cancelAlarms(context);
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // Rearms first, so clearReminders has alarms to remove. The empty times text then shows
        // that the stored list is gone as well.
        ReminderScheduler.getInstance().rescheduleAll(context, false);
        ReminderScheduler.getInstance().clearReminders(context);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals("", ReminderScheduler.getInstance().getReminderTimesText(context));
    }

    @Test
    public void noListArmsNothing() {
        // This test stores nothing, so there is no "reminders" value for the scheduler to read.
        ReminderScheduler.getInstance().rescheduleAll(context, false);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
