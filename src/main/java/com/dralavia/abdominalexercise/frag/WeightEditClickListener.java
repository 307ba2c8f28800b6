/*
 * Handles a tap on the weight edit control: logs it to both trackers under the fragment's tracking
 * name with a label of its own, then opens the fragment's weight dialog.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.obrobex.firebase_analytics.AnalyticsLogger;

class WeightEditClickListener implements View.OnClickListener {

    final BmiFragment fragment;


    WeightEditClickListener(BmiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logEvent(fragment.activity, fragment.getTrackingName() + "-点击WEIGHT EDIT");
        unnamed.EventTracker.getInstance().trackEvent(fragment.getTrackingName() + "-点击WEIGHT EDIT");
        fragment.showWeightDialog();
    }
}
