/*
 * Handles a tap on the BMI edit control: records the tap with both analytics trackers under the
 * fragment's tracking name, then opens the fragment's weight dialog.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.obrobex.firebase_analytics.AnalyticsLogger;

class BmiEditClickListener implements View.OnClickListener {

    final BmiFragment fragment;


    BmiEditClickListener(BmiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logEvent(fragment.activity, fragment.getTrackingName() + "-点击BMI EDIT");
        unnamed.EventTracker.getInstance().trackEvent(fragment.getTrackingName() + "-点击BMI EDIT");
        fragment.showWeightDialog();
    }
}
