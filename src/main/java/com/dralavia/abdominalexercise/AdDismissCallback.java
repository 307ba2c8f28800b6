/*
 * When an ad is dismissed and a pending adManager exists, marks the ad as shown, shows that
 * manager once, then clears it so later dismissals do nothing.
 */
package com.dralavia.abdominalexercise;

import com.dralavia.abdominalexercise.utils.CalorieCalculator;

import unnamed.AdCallback;

class AdDismissCallback extends AdCallback {
    final MainActivity activity;

    AdDismissCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAdDismissed() {
        if (this.activity.adManager != null) {
            CalorieCalculator.setAdShown(this.activity, true);
            this.activity.adManager.show(this.activity);
            this.activity.adManager = null;
        }
    }
}
