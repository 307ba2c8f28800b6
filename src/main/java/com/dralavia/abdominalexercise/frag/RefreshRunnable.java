/*
 * Refreshes the owning CalendarFragment: its main view, then the week table, then the last-30-days
 * section.
 */
package com.dralavia.abdominalexercise.frag;

class RefreshRunnable implements Runnable {
    final CalendarFragment owner;

    RefreshRunnable(CalendarFragment frag) {
        this.owner = frag;
    }

    @Override
    public void run() {
        owner.refreshAll();
        owner.updateWeekTable();
        owner.updateLast30Days();
    }
}
