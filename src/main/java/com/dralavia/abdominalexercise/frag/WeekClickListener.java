/*
 * Click listener for the week calendar. It logs an analytics event and opens history through the
 * host WeightFragment.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

/**
 * opens history calendar when an item is clicked.
 */
class WeekClickListener implements View.OnClickListener {
    final WeightFragment host;

    WeekClickListener(WeightFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        com.obrobex.firebase_analytics.EventLogger.logEvent(host.hostActivity, "LWCalendarActivity-点击周历");
        host.openHistory();
    }
}
