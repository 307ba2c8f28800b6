/*
 * Handles a tap on the BMI edit icon: logs it to both trackers with a label of its own, distinct
 * from the plain edit control's, then opens the fragment's weight dialog.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.obrobex.firebase_analytics.AnalyticsLogger;

class BmiEditIconClickListener implements View.OnClickListener {

    final BmiFragment fragment;


    BmiEditIconClickListener(BmiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logEvent(fragment.activity, fragment.getTrackingName() + "-点击BMI EDIT ICON");
        unnamed.EventTracker.getInstance().trackEvent(fragment.getTrackingName() + "-点击BMI EDIT ICON");
        fragment.showWeightDialog();
    }
}
