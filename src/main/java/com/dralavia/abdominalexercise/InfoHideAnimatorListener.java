package com.dralavia.abdominalexercise;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.view.View;

import com.dralavia.abdominalexercise.service.CountDownService;

import unnamed.AppPrefs;

/**
 * Once the info panel has slid away it is hidden, and a countdown or exercise that the panel
 * stopped starts again.
 */
class InfoHideAnimatorListener extends AnimatorListenerAdapter {
    final ExerciseActivity activity;

    InfoHideAnimatorListener(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.isInfoShown) {
            return;
        }
        activity.infoContainer.setVisibility(View.GONE);
        int status = AppPrefs.getInt2(activity, "current_status", 0);
        if (status == 1 || status == 2) {
            activity.startService(new Intent(activity, CountDownService.class));
        }
    }
}
