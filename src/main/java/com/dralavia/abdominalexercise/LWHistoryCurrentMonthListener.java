/*
 * Click handler that logs an analytics event, then asks the LWHistoryActivity it holds to show its
 * date picker.
 */
package com.dralavia.abdominalexercise;

import android.view.View;

import com.obrobex.firebase_analytics.EventLogger;

class LWHistoryCurrentMonthListener implements View.OnClickListener {

    final LWHistoryActivity activity;

    LWHistoryCurrentMonthListener(LWHistoryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EventLogger.sendEvent(this.activity, "LWHistoryActivity-点击当前月份");
        this.activity.showDatePicker();
    }
}
