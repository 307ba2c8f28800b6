/*
 * Single-click handler for the BMI edit tap. It logs an analytics event, then opens the host
 * WeightFragment's input dialog with argument 1.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import unnamed.SingleClickListener;

/**
 * 修改Bmi的监听事件
 */
class EditBmiClickListener extends SingleClickListener {
    final WeightFragment host;

    EditBmiClickListener(WeightFragment host) {
        this.host = host;
    }

    @Override
    public void onSingleClick(View view) {
        com.obrobex.firebase_analytics.EventLogger.logEvent(host.hostActivity, "LWCalendarActivity-点击编辑bmi");
        host.showInputDialog(1);
    }
}
