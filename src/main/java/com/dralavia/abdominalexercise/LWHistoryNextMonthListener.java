package com.dralavia.abdominalexercise;

import android.view.View;

import com.obrobex.firebase_analytics.EventLogger;

import java.util.Calendar;
import java.util.TimeZone;

import unnamed.BaseClickListener;

/**
 * Moves the history view forward one month and refreshes it.
 */
class LWHistoryNextMonthListener extends BaseClickListener {

    final LWHistoryActivity activity;

    LWHistoryNextMonthListener(LWHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View paramView) {
        EventLogger.sendEvent(this.activity, "LWHistoryActivity-点击下一月");
        Calendar instance = Calendar.getInstance();
        // The calculation is done in UTC. Calendar keeps the day
        // within the target month, so January 31 becomes the last day of February (28 or 29).
        instance.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        instance.setTimeInMillis(this.activity.today);
        instance.add(Calendar.MONTH, +1);
        this.activity.today = instance.getTimeInMillis();
        this.activity.refresh();
    }
}
