/*
 * Keeps the user's reminder list as a JSON array in the "reminders" pref, and turns selected
 * entries into one-shot AlarmManager alarms that broadcast ACTION_REMINDER to Receiver. Slot i
 * uses request code ALARM_ID_START + i, and the number of slots is saved as reminders_num so
 * cancelAlarms can later rebuild matching PendingIntents; this is why rescheduleAll cancels before
 * it schedules. scheduleAlarms also arms a cycle alarm 24 hours ahead. addReminder adds entries,
 * importLegacyRemindTime converts the older single-time prefs, and getReminderTimesText summarises
 * the list for display.
 */
package com.dralavia.abdominalexercise.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dralavia.abdominalexercise.model.ReminderItem;
import com.dralavia.abdominalexercise.utils.ReminderTimeComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPrefs;

public class ReminderScheduler {

    public static final String ACTION_REMINDER = "com.dralavia.abdominalexercise.reminder";
    public static final String ACTION_REMINDER_CYCLE = "com.dralavia.abdominalexercise.reminder.cycle";
    /**
     * 1024 * 2 = 2048, the request code of slot 0; later slots count upward from it.
     */
    public static final int ALARM_ID_START = 1024 * 2;

    /**
     * The cycle alarm's fixed request code, which is below 2048 and so outside the slot range.
     */
    private static final int ALARM_ID_REMINDER_CYCLE = 1025;

    private static ReminderScheduler instance = null;

    /**
     * Lazily created singleton, synchronized so concurrent first calls share one instance. It
     * holds no state of its own; everything lives in prefs.
     */
    public static synchronized ReminderScheduler getInstance() {
        if (instance == null) {
            instance = new ReminderScheduler();
        }

        return instance;
    }

    private ReminderScheduler() {
    }

    /**
     * 重新创建所有的闹钟
     */
    public void rescheduleAll(Context context, boolean isNew) {
        // Order matters: cancelAlarms reads the old reminders_num, which scheduleAlarms then
        // overwrites.
        cancelAlarms(context);
        scheduleAlarms(context, isNew);
    }

    /**
     * 获取当前提醒时间
     * 最多显示两个,更多时以"..."结尾
     *
     * @param context
     * @return 多个时间以"," 分隔
     */
    public String getReminderTimesText(Context context) {
        String ret = "";

        String reminders = AppPrefs.getString2(context, "reminders", "");
        // A missing value, a value without "[", or "[]" gives "".
        if (reminders.contains("[") && !reminders.equals("[]")) {
            StringBuilder builder = new StringBuilder();
            int i = 0;
            try {
                JSONArray reminderArray = new JSONArray(reminders);
                for (int u = 0; u < reminderArray.length(); u++) {
                    JSONObject reminderJson = reminderArray.getJSONObject(u);
                    ReminderItem reminderitem = new ReminderItem(reminderJson);
                    if (reminderitem.isSelected) {
                        // Locale.ENGLISH keeps the digits ASCII, and %02d pads them, so 7 and 5
                        // give "07:05".
                        String time = String.format(Locale.ENGLISH, "%02d:%02d", reminderitem.hour,
                                reminderitem.minute);
                        // A time already in the builder is skipped, so duplicate entries count
                        // once.
                        if (builder.indexOf(time) == -1) {
                            if (i < 2) {
                                if (i == 1) {
                                    builder.append(", ");
                                }
                                builder.append(time);
                            }
                            i++;
                        }
                        // Example: selected times 07:00, 08:00, 09:00 produce "07:00" (i = 1),
                        // then ", 08:00" (i = 2). The third is not appended, i becomes 3, and the
                        // result is "07:00, 08:00...". Exactly two distinct times give no "...".
                        if (i > 2) {
                            builder.append("...");
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ret = builder.toString();
        }
        return ret;
    }

    /**
     * 刷新提醒闹钟
     */
    public void refreshReminders(Context context) {
        // isNew false, so times still ahead today are armed whenever today's repeat flag is set.
        rescheduleAll(context, false);
    }

    /**
     * 将旧版本存储的提醒时间转换为新版本的格式存储
     * 此方法可以重复调用,不会造成副作用
     */
    public void importLegacyRemindTime(Context context) {
        try {
            // The default "test" has no colon, so nothing happens without a legacy value. After a
            // conversion remind_time becomes "", so later calls also skip; this is why repeat
            // calls are harmless.
            String time = AppPrefs.getString2(context, "remind_time", "test");
            if (time.contains(":")) {
                //取消旧的提醒闹钟
                Intent intent = new Intent(context, Receiver.class);
                intent.setAction(ACTION_REMINDER);
                // The legacy alarm used request code and id 1024, outside the current slot range,
                // so it is cancelled here separately.
                intent.putExtra("id", 1024);
                PendingIntent pending = PendingIntent.getBroadcast(context, 1024,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                // 取消闹钟
                AlarmManager alarmManager = (AlarmManager) context
                        .getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pending);

                JSONArray reminders = new JSONArray();
                ReminderItem reminderItem = new ReminderItem();

                // Example: "7:30" gives hour 7 and minute 30.
                int index = time.indexOf(":");
                int hour = Integer.parseInt(time.substring(0, index));
                int minute = Integer.parseInt(time.substring(time.indexOf(":") + 1));

                reminderItem.hour = hour;
                reminderItem.minute = minute;

                // With no stored flag, the converted reminder starts selected.
                if (AppPrefs.getBoolean2(context, "has_remind", true)) {
                    reminderItem.isSelected = true;
                } else {
                    reminderItem.isSelected = false;
                }

                // The default covers all seven days; each number is used directly as an index into
                // repeat.
                String[] day = AppPrefs.getString2(context, "remind_day",
                        "0,1,2,3,4,5,6").split(",");
                if (day != null && day.length > 0) {
                    List<String> daysList = Arrays.asList(day);
                    for (int i = 0; i < daysList.size(); i++) {
                        // Empty pieces are skipped; for example, an empty stored value splits into
                        // [""] and sets no day.
                        if (!daysList.get(i).equals("")) {
                            int d = Integer.parseInt(daysList.get(i));
                            reminderItem.repeat[d] = true;
                        }
                    }
                }

                reminders.put(reminderItem.toJson());
                // Overwrites any existing "reminders" value with this one-item list.
                AppPrefs.setString(context, "reminders", reminders.toString());
                //清除掉以前的提醒时间
                AppPrefs.setString(context, "remind_time", "");
                //提醒条目数设为1
                AppPrefs.setAppInt(context, "reminders_num", 1);
            }
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught. All parsing happens before the writes, so a
            // malformed legacy value leaves the prefs unchanged.
            e.printStackTrace();
        }
    }

    /**
     * 清除所有提醒
     */
    public void clearReminders(Context context) {
        cancelAlarms(context);
        AppPrefs.setString(context, "reminders", "");
    }

    /**
     * 创建所有闹钟事件
     *
     * @param isNew 是否安排新的一天,如果true就是安排新的一天
     *              否则就是用今天的日期,向后安排提醒事件
     */
    public void scheduleAlarms(Context context, boolean isNew) {
        // The import runs first so that converted entries are scheduled in the same pass.
        importLegacyRemindTime(context);
        String reminders = AppPrefs.getString2(context, "reminders", "");
        // Without an array, nothing is armed, and reminders_num and the cycle alarm are left as
        // they were.
        if (!reminders.contains("[")) {
            return;
        }
        ArrayList<ReminderItem> reminderList = new ArrayList<>();
        try {
            JSONArray reminderArray = new JSONArray(reminders);
            for (int i = 0; i < reminderArray.length(); i++) {
                JSONObject reminderJson = reminderArray.getJSONObject(i);
                ReminderItem reminderitem = new ReminderItem(reminderJson);
                reminderList.add(reminderitem);
            }
        } catch (JSONException e) {
            // Entries parsed before a bad element are still scheduled.
            e.printStackTrace();
        }

        // 逐个安排事件
        for (int i = 0; i < reminderList.size(); i++) {
            ReminderItem reminderItem = reminderList.get(i);

            if (reminderItem.isSelected) {
                int hour = reminderItem.hour;
                int minute = reminderItem.minute;

                Calendar calendar = Calendar.getInstance();
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so repeat[day - 1] is today's
                // flag, with index 0 as Sunday.
                int day = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);

                Intent intent = new Intent(context, Receiver.class);
                intent.setAction(ACTION_REMINDER);
                // i counts every entry, unselected ones included, so each request code matches the
                // entry's list position.
                int remind_id = ALARM_ID_START + i;
                intent.putExtra("id", remind_id);
                PendingIntent pending = PendingIntent
                        .getBroadcast(context, remind_id,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                AlarmManager alarmManager = (AlarmManager) context
                        .getSystemService(Context.ALARM_SERVICE);
                long timeInminute = calendar.getTimeInMillis();

                // 如果今天的提醒时间已经过去,就按明天的重复设置安排到明天
                if (timeInminute < System.currentTimeMillis()) {
                    // The time has passed today, so tomorrow's flag is checked. Its index is (day
                    // - 1) + 1 = day, with Saturday (7) wrapping to 0. Example: Tuesday (3) checks
                    // repeat[3], which is Wednesday. The alarm fires exactly 24 h after today's
                    // time.
                    if (reminderItem.repeat[day > 6 ? 0 : day]) {
                        alarmManager.set(AlarmManager.RTC_WAKEUP,
                                timeInminute + 24 * 60 * 60 * 1000, pending);
                    }
                } else {//否则就设置新的提醒事件
                    // 如果不是安排新的一天,或提醒事件数量>1
                    if (!isNew || (reminderList.size() > 1)) {
                        // With isNew true and a single entry, a time still ahead today is not
                        // armed. In every other case it is armed when today's flag is set.
                        if (reminderItem.repeat[day - 1]) {
                            alarmManager.set(AlarmManager.RTC_WAKEUP, timeInminute,
                                    pending);
                        }
                    }
                }
            }
        }

        // Stored after the loop so that cancelAlarms later covers slots 0 to size-1, unselected
        // ones included.
        AppPrefs.setAppInt(context, "reminders_num", reminderList.size());

        // set reminder cycle alarm
        Intent i = new Intent(context, Receiver.class);
        // The cycle alarm uses fixed code 1025 and fires 24 h after this call; setting it again
        // replaces the earlier one.
        i.setAction(ACTION_REMINDER_CYCLE);
        i.putExtra("id", ALARM_ID_REMINDER_CYCLE);
        PendingIntent broadcast = PendingIntent.getBroadcast(context,
                ALARM_ID_REMINDER_CYCLE, i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                + 24 * 60 * 60 * 1000, broadcast);
    }

    /**
     * 取消所有的闹钟事件
     */
    public void cancelAlarms(Context context) {
        try {
            // One Intent is reused; only the "id" extra changes. Extras don't affect PendingIntent
            // matching, so the action and request code identify each slot.
            Intent intent = new Intent(context, Receiver.class);
            AlarmManager alarmManager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            // The default 0 skips the loop, so only the cycle alarm is cancelled.
            int reminders_num = AppPrefs.getAppInt(context, "reminders_num", 0);
            for (int i = 0; i < reminders_num; i++) {
                intent.setAction(ACTION_REMINDER);
                int remind_id = ALARM_ID_START + i;
                intent.putExtra("id", remind_id);
                PendingIntent pending = PendingIntent.getBroadcast(context,
                        remind_id,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                alarmManager.cancel(pending);
            }
            Intent i = new Intent(context, Receiver.class);
            i.setAction(ACTION_REMINDER_CYCLE);
            i.putExtra("id", ALARM_ID_REMINDER_CYCLE);
            PendingIntent broadcast = PendingIntent.getBroadcast(context,
                    ALARM_ID_REMINDER_CYCLE, i,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.cancel(broadcast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects "H:MM" text. It adds an entry that repeats daily, re-sorts the list, saves it and
     * reschedules every alarm.
     */
    public void addReminder(Context context, String time) {
        Log.e("--reminder--", "--" + time);

        if (TextUtils.isEmpty(time) || !time.contains(":")) {
            Log.e("--reminder--", "time is invalid");
            return;
        }

        // parse hour & minute
        String[] remindTime = time.split(":");
        String hourStr = remindTime[0];
        String minuteStr = remindTime[1];
        int hour = -1;
        int minute = -1;
        // If either part has a non-digit, hour and minute stay at -1 and the entry is still saved.
        if (TextUtils.isDigitsOnly(hourStr) && TextUtils.isDigitsOnly(minuteStr)) {
            hour = Integer.parseInt(hourStr);
            minute = Integer.parseInt(minuteStr);
        }

        // construct new remind item
        ReminderItem reminderItem = new ReminderItem();
        // New entries repeat on all seven days and start selected.
        reminderItem.repeat[0] = true;
        reminderItem.repeat[1] = true;
        reminderItem.repeat[2] = true;
        reminderItem.repeat[3] = true;
        reminderItem.repeat[4] = true;
        reminderItem.repeat[5] = true;
        reminderItem.repeat[6] = true;
        reminderItem.isSelected = true;
        reminderItem.hour = hour;
        reminderItem.minute = minute;

        // load prev remind items
        String reminders = AppPrefs.getString2(context, "reminders", "");
        ArrayList<ReminderItem> reminderList = new ArrayList<>();
        // Same guard as in getReminderTimesText; an empty or "[]" value starts a fresh list.
        if (reminders.contains("[") && !reminders.equals("[]")) {
            try {
                JSONArray reminderArray = new JSONArray(reminders);
                for (int i = 0; i < reminderArray.length(); i++) {
                    JSONObject reminderJson = reminderArray.getJSONObject(i);
                    ReminderItem reminderitem = new ReminderItem(reminderJson);
                    reminderList.add(reminderitem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // insert new remind item
        reminderList.add(reminderItem);

        // sort & reset current remind items
        Collections.sort(reminderList, new ReminderTimeComparator());

        // The list is written back in comparator order. Because slots are assigned by position, an
        // insertion moves later entries to higher request codes.
        JSONArray reminderArray = new JSONArray();
        for (ReminderItem item : reminderList) {
            reminderArray.put(item.toJson());
        }
        AppPrefs.setString(context, "reminders", reminderArray.toString());
        Log.e("--reminder--", "--" + reminderArray);

        // Cancels using the old count, then schedules with isNew false.
        getInstance().refreshReminders(context);
        Log.e("--reminder--", "--" + AppPrefs.getString2(context, "reminders", ""));
    }
}
