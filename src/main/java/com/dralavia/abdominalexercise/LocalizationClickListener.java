/*
 * A click asks the localization activity to send its feedback email; composing it and handling any
 * failure happen in sendFeedbackEmail.
 */
package com.dralavia.abdominalexercise;

import android.view.View;

class LocalizationClickListener implements View.OnClickListener {
    final LocalizationActivity activity;

    LocalizationClickListener(LocalizationActivity localizationActivity) {
        this.activity = localizationActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.sendFeedbackEmail();
    }
}
