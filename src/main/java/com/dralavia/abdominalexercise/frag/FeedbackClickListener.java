/*
 * Logs a feedback tap to both trackers under the fragment's tracking name, then starts the
 * feedback flow through FeedbackHelper, passing an empty string as its second argument.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.dralavia.abdominalexercise.utils.FeedbackHelper;
import com.obrobex.firebase_analytics.AnalyticsLogger;

class FeedbackClickListener implements View.OnClickListener {

    final BmiFragment fragment;


    FeedbackClickListener(BmiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logEvent(fragment.activity, fragment.getTrackingName() + "-点击反馈");
        unnamed.EventTracker.getInstance().trackEvent(fragment.getTrackingName() + "-点击反馈");
        FeedbackHelper.sendFeedback(fragment.activity, "");
    }
}
