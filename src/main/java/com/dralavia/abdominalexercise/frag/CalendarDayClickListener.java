/*
 * Turns a click on a calendar day cell into the fragment's selected date, stored as the start of
 * that day in UTC epoch milliseconds, then redraws through refreshAll.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.dralavia.abdominalexercise.model.Cell;
import com.dralavia.abdominalexercise.view.DayCellView;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 当日历中的某天被点击事件监听器
 */
class CalendarDayClickListener implements View.OnClickListener {

    private final CalendarFragment cf;

    CalendarDayClickListener(CalendarFragment cf) {
        this.cf = cf;
    }

    @Override
    public void onClick(View v) {
        DayCellView cv = (DayCellView) v;
        Cell cell = cv.getData();
        Calendar calendar = Calendar.getInstance();
        // The zone is set before the fields, so the result does not depend on the device zone;
        // e.g. year 2024, month 0, day 1 gives 1704067200000.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        calendar.set(Calendar.YEAR, cell.year);
        calendar.set(Calendar.MONTH, cell.month);
        calendar.set(Calendar.DAY_OF_MONTH, cell.day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The date is stored before refreshAll so that the refresh reads the new selection.
        cf.selectedDate = calendar.getTimeInMillis();
        cf.refreshAll();
    }
}
