package com.dralavia.abdominalexercise;

/**
 * Moves the three splash images out of their places (left one to the left, right one to the
 * right, middle one down) so that DelayedAnimationTask can bring them in.
 */
class GuidePostTask implements Runnable {
    final GuideActivity activity;

    GuidePostTask(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int size = activity.centerImage.getLayoutParams().height;
        activity.leftImage.scrollTo(size, 0);
        activity.centerImage.scrollTo(0, -size);
        activity.rightImage.scrollTo(-size, 0);
    }
}
