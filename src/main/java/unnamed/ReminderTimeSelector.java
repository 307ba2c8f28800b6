/*
 * Shows a list dialog of four fixed reminder times plus a final "no reminder" row, each with a
 * checkbox bound to the row's selected flag. Row clicks go to ReminderTimeClickListener, which is
 * given this selector and the adapter. OK walks the ticked times and registers each with
 * ReminderScheduler. The caller's dismiss listener runs when the dialog closes.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.model.ReminderTimeVo;
import com.dralavia.abdominalexercise.reminder.ReminderScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog of suggested reminder times. Several times can be ticked; the last row, "no
 * reminder", clears the others. OK adds a reminder for each ticked time.
 */
public class ReminderTimeSelector {
    /**
     * Static, so every selector shares one list; show clears and refills it, and both the adapter
     * and the OK handler read it.
     */
    static List<ReminderTimeVo> times = new ArrayList<ReminderTimeVo>();
    int selectedCount = 0;

    public void show(final Context context, DialogInterface.OnDismissListener dismissListener) {
        times.clear();
        times.add(new ReminderTimeVo(7, 0));
        times.add(new ReminderTimeVo(12, 0));
        times.add(new ReminderTimeVo(18, 0));
        times.add(new ReminderTimeVo(20, 0));
        // The last entry is the "no reminder" row; the adapter labels it by position and OK never
        // schedules it.
        times.add(new ReminderTimeVo(0, 0, true));
        selectedCount = 0;
        final boolean is24Hour = android.text.format.DateFormat.is24HourFormat(context);
        BaseListAdapter<ReminderTimeVo> adapter = new BaseListAdapter<ReminderTimeVo>(context, times, R.layout.item_reminder_time) {
            @Override
            public void convert(ViewHolder holder, ReminderTimeVo item, int position) {
                TextView textView = (TextView) holder.getView(R.id.reminder_time_text);
                if (position == times.size() - 1) {
                    textView.setText(R.string.reminder_none);
                } else {
                    textView.setText(item.getText(is24Hour));
                }
                ((CheckBox) holder.getView(R.id.reminder_time_check)).setChecked(item.selected);
                // Posted to the view's queue, so it runs after this bind rather than during it.
                textView.post(new TextGravityTask(ReminderTimeSelector.this, textView));
            }
        };
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ReminderTimeClickListener(this, adapter));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.reminder_pick)
                .setView(listView)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stops before the last row. A ticked time of 7:00 is passed as "7:0",
                        // since hour and minute are joined without padding.
                        for (int i = 0; i < times.size() - 1; i++) {
                            ReminderTimeVo time = times.get(i);
                            if (time.selected) {
                                ReminderScheduler.getInstance().addReminder(context, time.hour + ":" + time.min);
                            }
                        }
                    }
                })
                .create();
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    /**
     * The exclusive last row was picked: every other time is cleared.
     */
    void onItemSelected(int position) {
        for (int i = 0; i < times.size(); i++) {
            if (i != position) {
                times.get(i).selected = false;
            }
        }
        selectedCount = 0;
    }
}
