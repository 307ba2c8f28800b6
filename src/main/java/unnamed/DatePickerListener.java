/*
 * Listener for a date picker's changes, bound at construction to the calendar dialog fragment that
 * owns it.
 */
package unnamed;

import android.widget.DatePicker;

class DatePickerListener implements DatePicker.OnDateChangedListener {
    final CalendarDialogFragment owner;

    DatePickerListener(CalendarDialogFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
    }
}
