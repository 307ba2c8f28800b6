package com.dralavia.abdominalexercise;

import android.view.View;

import com.obrobex.firebase_analytics.EventLogger;

import java.util.Calendar;
import java.util.TimeZone;

import unnamed.BaseClickListener;

/**
 * Moves the history view back one month and refreshes it.
 */
class LWHistoryPrevMonthListener extends BaseClickListener {

    final LWHistoryActivity activity;

    LWHistoryPrevMonthListener(LWHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        EventLogger.sendEvent(this.activity, "LWHistoryActivity-点击上一月");
        Calendar instance = Calendar.getInstance();
        // The calculation is done in UTC. Calendar keeps the day
        // within the target month, so March 31 becomes the last day of February (28 or 29).
        instance.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        instance.setTimeInMillis(this.activity.today);
        instance.add(Calendar.MONTH, -1);
        this.activity.today = instance.getTimeInMillis();
        this.activity.refresh();
    }
}
