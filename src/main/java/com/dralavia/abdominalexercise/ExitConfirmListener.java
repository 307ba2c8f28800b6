package com.dralavia.abdominalexercise;

import androidx.fragment.app.Fragment;

import unnamed.ExitDialog;

/**
 * A confirmed quit ends the workout from the fragment on screen.
 */
class ExitConfirmListener implements ExitDialog.OnExitListener {
    final ExerciseActivity activity;
    final Fragment fragment;

    ExitConfirmListener(ExerciseActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onExit() {
        activity.completeExercise(fragment);
    }
}
