package com.dralavia.abdominalexercise;

/**
 * Stops the result page's frame animation while the page is paused.
 */
class ResultPauseTask implements Runnable {
    final ExerciseResultActivity activity;

    ResultPauseTask(ExerciseResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.animation != null) {
            activity.animation.stop();
        }
    }
}
