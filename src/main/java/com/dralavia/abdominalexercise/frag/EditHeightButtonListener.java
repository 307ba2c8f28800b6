/*
 * Single-click handler for the height edit button. It logs an analytics event, then opens the host
 * WeightFragment's input dialog with argument 1.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import unnamed.SingleClickListener;

/**
 * '点击编辑height按钮'的监听事件
 */
class EditHeightButtonListener extends SingleClickListener {
    final WeightFragment host;

    EditHeightButtonListener(WeightFragment host) {
        this.host = host;
    }

    @Override
    public void onSingleClick(View view) {
        com.obrobex.firebase_analytics.EventLogger.logEvent(host.hostActivity, "LWCalendarActivity-点击编辑height");

        host.showInputDialog(1);
    }
}
