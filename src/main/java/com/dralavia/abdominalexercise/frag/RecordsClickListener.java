/*
 * Single-click handler for the records icon. It logs an analytics event, then calls the host
 * WeightFragment's openHistory.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import unnamed.SingleClickListener;

/**
 * '点击records图标'的监听事件
 */
class RecordsClickListener extends SingleClickListener {
    final WeightFragment host;

    RecordsClickListener(WeightFragment host) {
        this.host = host;
    }

    @Override
    public void onSingleClick(View view) {
        com.obrobex.firebase_analytics.EventLogger.logEvent(host.hostActivity, "LWCalendarActivity-点击records");
        host.openHistory();
    }
}
