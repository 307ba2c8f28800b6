package com.dralavia.abdominalexercise;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Once the info panel has slid up, the workout below it is hidden.
 */
class InfoShowAnimatorListener extends AnimatorListenerAdapter {
    final ExerciseActivity activity;

    InfoShowAnimatorListener(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.isInfoShown) {
            activity.mainContainer.setVisibility(View.GONE);
        }
    }
}
