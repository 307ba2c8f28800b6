package com.dralavia.abdominalexercise;

import android.view.View;

/**
 * The done button closes the result calendar.
 */
class FabClickListener implements View.OnClickListener {

    final ResultCalendarActivity activity;

    FabClickListener(ResultCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
