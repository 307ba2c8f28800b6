package com.dralavia.abdominalexercise;

import android.view.View;

/**
 * The info panel's close button slides the panel away.
 */
class InfoCloseListener implements View.OnClickListener {
    final ExerciseActivity activity;

    InfoCloseListener(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideExerciseInfo();
    }
}
