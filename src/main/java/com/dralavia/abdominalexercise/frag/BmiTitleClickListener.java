/*
 * Toggles BMI visibility when the title is tapped: flips the fragment's showBmi flag, shows or
 * hides the BMI views to match, logs the direction to both trackers and saves the new flag.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.obrobex.firebase_analytics.AnalyticsLogger;

import unnamed.ProfileChecker;

class BmiTitleClickListener implements View.OnClickListener {

    final BmiFragment fragment;


    BmiTitleClickListener(BmiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.showBmi) {
            fragment.showBmi = false;
            fragment.hideBmiViews();
            AnalyticsLogger.logEvent(fragment.activity, fragment.getTrackingName() + "-点击BMI标题-隐藏BMI");
            unnamed.EventTracker.getInstance().trackEvent(fragment.getTrackingName() + "-点击BMI标题-隐藏BMI");
        } else {
            fragment.showBmi = true;
            fragment.showBmiViews();
            AnalyticsLogger.logEvent(fragment.activity, fragment.getTrackingName() + "-点击BMI标题-显示BMI");
            unnamed.EventTracker.getInstance().trackEvent(fragment.getTrackingName() + "-点击BMI标题-显示BMI");
        }
        // Saved after either branch, so the stored preference always matches the flag just set.
        ProfileChecker.saveShowBmi(fragment.activity, fragment.showBmi);
    }
}
