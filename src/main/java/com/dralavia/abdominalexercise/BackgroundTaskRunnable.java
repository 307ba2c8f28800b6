package com.dralavia.abdominalexercise;

/**
 * Builds the promo page's particle effects off the UI thread, hands them to the particles view
 * and asks the handler (message 0) to draw them.
 */
class BackgroundTaskRunnable implements Runnable {
    final AloneAdActivity activity;

    BackgroundTaskRunnable(AloneAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.particlesView != null) {
            activity.particlesView.setEffects(activity.createEffects());
            activity.mHandler.sendEmptyMessage(0);
        }
    }
}
