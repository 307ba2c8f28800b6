/*
 * Builds the owning CalendarFragment's month view for its selected date once layout has run, then
 * unregisters itself from weekday0's observer.
 */
package com.dralavia.abdominalexercise.frag;

import android.os.Build;
import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CalendarFragment owner;

    LayoutListener(CalendarFragment frag) {
        this.owner = frag;
    }

    @Override
    public void onGlobalLayout() {
        owner.buildMonthView(owner.selectedDate);
        // The removal method was renamed at Jelly Bean; older releases only have the deprecated
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            owner.weekday0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            // noinspection deprecation
            owner.weekday0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
