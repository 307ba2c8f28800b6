/*
 * Stores a date picked in the calendar dialog as the owner's selected date and refreshes the
 * owner. It then passes the time on to the host activity when that activity implements
 * OnDaySelectedListener.
 */
package com.dralavia.abdominalexercise.frag;

import unnamed.CalendarDialogFragment;

class SelectTimeListener implements CalendarDialogFragment.OnDateSelectedListener {
    final CalendarFragment owner;

    SelectTimeListener(CalendarFragment frag) {
        this.owner = frag;
    }

    @Override
    public void onDateSelected(long time) {
        owner.selectedDate = time;
        owner.refreshAll();

        if (owner.activity instanceof CalendarFragment.OnDaySelectedListener)
            ((CalendarFragment.OnDaySelectedListener) owner.activity).onDateSelected(time);
    }
}
