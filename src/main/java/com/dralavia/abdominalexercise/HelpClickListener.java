/*
 * A click starts HelpCorrectActivity from the localization activity with an explicit intent; the
 * current activity is not finished, so it stays beneath the help screen.
 */
package com.dralavia.abdominalexercise;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final LocalizationActivity activity;

    HelpClickListener(LocalizationActivity localizationActivity) {
        this.activity = localizationActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, HelpCorrectActivity.class);
        this.activity.startActivity(intent);
    }
}
