package com.dralavia.abdominalexercise;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

/**
 * The splash animation: the layout unfolds from zero height and the three images slide back into
 * place.
 */
class DelayedAnimationTask implements Runnable {
    final GuideActivity activity;

    DelayedAnimationTask(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Animator unfold = ObjectAnimator.ofFloat(activity.layoutView, "scaleY", 0f, 1f);
        Animator left = ObjectAnimator.ofInt(activity.leftImage, "scrollX", activity.leftImage.getScrollX(), 0);
        Animator center = ObjectAnimator.ofInt(activity.centerImage, "scrollY", activity.centerImage.getScrollY(), 0);
        Animator right = ObjectAnimator.ofInt(activity.rightImage, "scrollX", activity.rightImage.getScrollX(), 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(unfold, left, center, right);
        set.setInterpolator(new GuideActivity.QuarticEaseOutInterpolator());
        set.setDuration(800);
        set.start();
    }
}
