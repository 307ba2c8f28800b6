/*
 * Connects or disconnects Google Fit depending on the switch state read at click time: an
 * unchecked switch starts the fragment's login flow, and a checked one disconnects the helper.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.obrobex.firebase_analytics.AnalyticsLogger;

import unnamed.EventTracker;

class GoogleFitClickListener implements View.OnClickListener {

    final BmiFragment fragment;


    GoogleFitClickListener(BmiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.googleFitSwitch.isChecked()) {
            fragment.startGoogleFitLogin();
            AnalyticsLogger.logEvent(fragment.activity, fragment.getTrackingName() + "-点击绑定GOOGLE FIT-开");
            EventTracker.getInstance().trackEvent(fragment.getTrackingName() + "-点击绑定GOOGLE FIT-开");
        } else {
            AnalyticsLogger.logEvent(fragment.activity, fragment.getTrackingName() + "-点击绑定GOOGLE FIT-关");
            EventTracker.getInstance().trackEvent(fragment.getTrackingName() + "-点击绑定GOOGLE FIT-关");
            // The helper can be null, in which case nothing is disconnected and only the event is
            // logged.
            if (fragment.googleFitHelper != null) {
                fragment.googleFitHelper.disconnect();
            }
        }
    }
}
