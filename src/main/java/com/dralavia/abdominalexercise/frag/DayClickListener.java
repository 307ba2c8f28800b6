/*
 * Turns a click on a day cell into the owning CalendarFragment's selected date, then refreshes it.
 * The cell's year, month and day are set on a GMT calendar at midnight, so selectedDate holds the
 * start of that day in UTC milliseconds.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.dralavia.abdominalexercise.model.Cell;
import com.dralavia.abdominalexercise.view.DayCellView;

import java.util.Calendar;
import java.util.TimeZone;

class DayClickListener implements View.OnClickListener {
    final CalendarFragment owner;

    DayClickListener(CalendarFragment frag) {
        this.owner = frag;
    }

    @Override
    public void onClick(View v) {
        Cell cell = ((DayCellView) v).getData();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        calendar.set(Calendar.YEAR, cell.year);
        calendar.set(Calendar.MONTH, cell.month);
        calendar.set(Calendar.DAY_OF_MONTH, cell.day);
        // The instance starts at the current time, so hours through milliseconds are zeroed.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        owner.selectedDate = calendar.getTimeInMillis();
        owner.refreshAll();
    }
}
