/*
 * Logs a tap on the card's NEXT button to both trackers under the fragment's tracking name, then
 * hands control to the fragment's onNextClicked.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.obrobex.firebase_analytics.AnalyticsLogger;

class NextCardClickListener implements View.OnClickListener {

    final BmiFragment fragment;


    NextCardClickListener(BmiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logEvent(fragment.activity, fragment.getTrackingName() + "-点击NEXT-卡片按钮");
        unnamed.EventTracker.getInstance().trackEvent(fragment.getTrackingName() + "-点击NEXT-卡片按钮");
        fragment.onNextClicked();
    }
}
