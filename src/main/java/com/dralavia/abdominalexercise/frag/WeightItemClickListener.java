package com.dralavia.abdominalexercise.frag;

import android.view.View;

/**
 * The reminder row of the result card: opens the reminder settings.
 */
class WeightItemClickListener implements View.OnClickListener {
    final BmiFragment fragment;

    WeightItemClickListener(BmiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openReminderSettings();
    }
}
