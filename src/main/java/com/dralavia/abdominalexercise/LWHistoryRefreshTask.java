/*
 * Runnable wrapper that calls the held activity's refresh when run, so a refresh can be posted.
 */
package com.dralavia.abdominalexercise;

class LWHistoryRefreshTask implements Runnable {

    final LWHistoryActivity activity;

    LWHistoryRefreshTask(LWHistoryActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.refresh();
    }
}
