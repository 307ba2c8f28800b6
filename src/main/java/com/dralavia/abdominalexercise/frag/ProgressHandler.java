package com.dralavia.abdominalexercise.frag;

import android.os.Handler;
import android.os.Message;

/**
 * When message 0 arrives, redraws the owner's month grid with the workouts loaded for its selected
 * date. Every message still reaches the default handling.
 */
class ProgressHandler extends Handler {
    final CalendarFragment owner;

    ProgressHandler(CalendarFragment activity) {
        this.owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            owner.buildMonthViewWithWorkouts(owner.selectedDate);
        }

        super.handleMessage(msg);
    }
}
