/*
 * Each click adds one to the activity's selectedIndex and resets it to 0 when it reaches 10, so
 * starting from 0, clicks cycle through 0 to 9.
 */
package com.dralavia.abdominalexercise;

import android.view.View;

class CounterClickListener implements View.OnClickListener {
    final LocalizationActivity activity;

    CounterClickListener(LocalizationActivity localizationActivity) {
        this.activity = localizationActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectedIndex++;
        if (this.activity.selectedIndex == 10) {
            this.activity.selectedIndex = 0;
        }
    }
}
