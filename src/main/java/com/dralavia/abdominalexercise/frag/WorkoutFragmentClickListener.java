package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.obrobex.firebase_analytics.FirebaseLogger;

/**
 * Click handler on a workout screen: does nothing unless workoutFragment.isAdded() returns true;
 * otherwise logs the event and calls resumeExercise.
 */
class WorkoutFragmentClickListener implements View.OnClickListener {
    final ExerciseTaskFragment workoutFragment;

    WorkoutFragmentClickListener(ExerciseTaskFragment fragment) {
        this.workoutFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!workoutFragment.isAdded()) return;
        FirebaseLogger.logEvent(workoutFragment.activity, "运动界面-点击pause");
        workoutFragment.resumeExercise();
    }
}
