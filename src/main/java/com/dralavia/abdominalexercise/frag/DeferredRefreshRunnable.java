/*
 * When run, this Runnable tells the host WeightFragment to highlight its recorded days.
 */
package com.dralavia.abdominalexercise.frag;

/**
 * 刷新 周历/图表
 */
class DeferredRefreshRunnable implements Runnable {
    final WeightFragment host;

    DeferredRefreshRunnable(WeightFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.highlightRecordedDays();
    }
}
