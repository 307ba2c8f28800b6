/*
 * Stops the activity's lighthouse animation when it exists and is running; in any other state,
 * running this has no effect.
 */
package com.dralavia.abdominalexercise;

class MainStopRunnable implements Runnable {
    final MainActivity activity;

    MainStopRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        if (this.activity.lighthouseAnimation != null && this.activity.lighthouseAnimation.isRunning()) {
            this.activity.lighthouseAnimation.stop();
        }
    }
}
