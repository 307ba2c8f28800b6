/*
 * Single-click handler that logs an analytics event for the records tap and then opens history
 * through the host WeightFragment's openHistory.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import unnamed.SingleClickListener;

/**
 * opens history calendar when records button is clicked.
 */
class RecordsButtonListener extends SingleClickListener {
    final WeightFragment host;

    RecordsButtonListener(WeightFragment host) {
        this.host = host;
    }

    @Override
    public void onSingleClick(View view) {
        com.obrobex.firebase_analytics.EventLogger.logEvent(host.hostActivity, "LWCalendarActivity-点击records");
        host.openHistory();
    }
}
