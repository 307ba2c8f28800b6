package com.dralavia.abdominalexercise;

import android.view.View;

import com.dralavia.abdominalexercise.frag.CalendarFragment;

/**
 * Tapping the month title opens the calendar fragment's date picker.
 */
class MonthClickListener implements View.OnClickListener {

    final ResultCalendarActivity activity;

    MonthClickListener(ResultCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CalendarFragment fragment = (CalendarFragment) activity.getSupportFragmentManager().findFragmentByTag("ResultCalendarFragment");
        if (fragment != null) {
            fragment.showCalendarDialog();
        }
    }
}
