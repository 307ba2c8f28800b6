/*
 * Shows a DatePicker inside an AlertDialog, opened on the inherited date or on today. On OK it
 * turns the picked year, month and day into one millisecond value and hands it to both the local
 * listener and the inherited OnDateSetListener. Cancel only closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A date picker dialog. OK hands the picked day, as its UTC midnight in millis, to the listener.
 */
public class CalendarDialogFragment extends DatePickerFragment {

    public interface OnDateSelectedListener {
        void onDateSelected(long time);
    }

    private OnDateSelectedListener listener;

    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DatePicker datePicker = new DatePicker(getActivity());
        Calendar today = Calendar.getInstance();
        // Zero means no date was set, so the picker opens on today in the device's time zone.
        if (date != 0) {
            today.setTimeInMillis(date);
        }
        datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                new DatePickerListener(this));
        return new AlertDialog.Builder(getActivity())
                .setView(datePicker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
                        // clear() zeroes every field, so after set only the picked day remains.
                        // The result is midnight UTC of that day, always a multiple of 86,400,000
                        // ms, whatever the device's zone.
                        calendar.clear();
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        if (listener != null) {
                            listener.onDateSelected(calendar.getTimeInMillis());
                        }
                        // Both listeners get the same value, and either one may be unset.
                        if (onDateSetListener != null) {
                            onDateSetListener.onDateSet(calendar.getTimeInMillis());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
