package com.cylalor.thirtydaylib.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the coach tip once it has slid out.
 */
class SlideOutListener extends AnimatorListenerAdapter {

    final SlideOutTask task;

    SlideOutListener(SlideOutTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        task.activity.coachTipText.setVisibility(View.INVISIBLE);
    }
}
