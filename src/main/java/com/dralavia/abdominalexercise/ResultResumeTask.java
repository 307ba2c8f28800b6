package com.dralavia.abdominalexercise;

/**
 * Restarts the result page's frame animation when the page resumes.
 */
class ResultResumeTask implements Runnable {
    final ExerciseResultActivity activity;

    ResultResumeTask(ExerciseResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.animation != null) {
            activity.animation.start();
        }
    }
}
