/*
 * Opens the owning CalendarFragment's calendar dialog on any click by calling showCalendarDialog.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CalendarFragment owner;

    CloseClickListener(CalendarFragment frag) {
        this.owner = frag;
    }

    @Override
    public void onClick(View v) {
        owner.showCalendarDialog();
    }
}
