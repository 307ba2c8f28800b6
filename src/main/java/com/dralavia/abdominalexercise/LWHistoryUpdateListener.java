package com.dralavia.abdominalexercise;

import unnamed.CalendarDialogFragment;

/**
 * Shows the month of the date picked in the calendar dialog.
 */
class LWHistoryUpdateListener implements CalendarDialogFragment.OnDateSelectedListener {

    final LWHistoryActivity activity;

    LWHistoryUpdateListener(LWHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(long time) {
        activity.today = time;
        activity.refresh();
    }
}
