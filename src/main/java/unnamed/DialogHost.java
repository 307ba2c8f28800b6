/*
 * Adapts the reminder list it shares with the hosting SettingReminder screen to rows of time,
 * repeat days, an on/off box and a delete link. Each row's handlers change its item in place, then
 * call saveReminder. saveReminder sorts the list by time, writes it as a JSON array under the
 * reminders preference, rebinds the rows and has ReminderScheduler refresh the alarms. Changing
 * the time goes back to the activity's showTimePicker, while repeat days are edited here.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.model.ReminderItem;
import com.dralavia.abdominalexercise.reminder.ReminderScheduler;
import com.dralavia.abdominalexercise.setting.SettingReminder;
import com.dralavia.abdominalexercise.utils.ReminderTimeComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;

/**
 * The reminder list of SettingReminder: each row shows a time (tap to change it), its repeat days
 * (tap to pick them), an on/off box and a delete link. Every change is saved to "reminders" and
 * the alarms are set again.
 */
public class DialogHost extends BaseAdapter {
    private final SettingReminder activity;
    /**
     * The list is held by reference, so adding, removing and sorting here change the caller's
     * list.
     */
    private final ArrayList<ReminderItem> reminders;

    public DialogHost(SettingReminder activity, ArrayList<ReminderItem> reminders) {
        this.activity = activity;
        this.reminders = reminders;
    }

    @Override
    public int getCount() {
        return reminders.size();
    }

    @Override
    public Object getItem(int position) {
        return reminders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound in full below, with each listener capturing this position's
        // item.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_reminder, parent, false);
        }
        final ReminderItem item = reminders.get(position);
        TextView timeText = (TextView) convertView.findViewById(R.id.reminder_time);
        TextView daysText = (TextView) convertView.findViewById(R.id.reminder_days);
        CheckBox enabledBox = (CheckBox) convertView.findViewById(R.id.reminder_switch);
        timeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", item.hour, item.minute));
        daysText.setText(getDaysText(item));
        // Clearing any checked-change listener before setChecked keeps rebinding from being taken
        // as a user change. The box reacts only through its click listener.
        enabledBox.setOnCheckedChangeListener(null);
        enabledBox.setChecked(item.isSelected);
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showTimePicker(item);
            }
        });
        daysText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRepeatDialog(item);
            }
        });
        enabledBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so its state is the new value.
                item.isSelected = ((CheckBox) v).isChecked();
                saveReminder(item, false);
            }
        });
        convertView.findViewById(R.id.reminder_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving with no item just stores and reschedules the reminders that are left.
                reminders.remove(item);
                saveReminder(null, false);
            }
        });
        return convertView;
    }

    private String getDaysText(ReminderItem item) {
        String[] days = activity.getResources().getStringArray(R.array.dday);
        StringBuilder builder = new StringBuilder();
        // Each day name comes from the dday array at the same index. Repeat set at 0 and 2 gives
        // those two names joined by ", ", and no day gives empty text.
        for (int i = 0; i < item.repeat.length; i++) {
            if (item.repeat[i]) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(days[i]);
            }
        }
        return builder.toString();
    }

    private void showRepeatDialog(final ReminderItem item) {
        // The dialog writes each tick straight into item.repeat, and the dismiss listener saves on
        // any way of closing. Ticks are therefore kept even when the dialog is closed without OK.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.reminder_repeat)
                .setMultiChoiceItems(R.array.dday, item.repeat, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        item.repeat[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogDismissListener(this))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        saveReminder(item, false);
                    }
                })
                .show();
    }

    /**
     * Adds item to the list when isNew and it is not listed yet, then sorts, saves and reschedules.
     */
    public void saveReminder(ReminderItem item, boolean isNew) {
        // An item that is already listed, or a call with isNew false, is only saved. The contains
        // check relies on the item's equals.
        if (isNew && item != null && !reminders.contains(item)) {
            reminders.add(item);
        }
        // The list is sorted on every save, so a row's position can change after an edit.
        // notifyDataSetChanged then rebinds the rows in the new order.
        Collections.sort(reminders, new ReminderTimeComparator());
        JSONArray array = new JSONArray();
        for (ReminderItem reminder : reminders) {
            array.put(reminder.toJson());
        }
        AppPrefs.setString(activity, "reminders", array.toString());
        notifyDataSetChanged();
        // Runs after the preference is written, so the scheduler is refreshed last.
        ReminderScheduler.getInstance().refreshReminders(activity);
    }
}
