/*
 * Runs on the weight fragment's single-thread executor. It reads the workout totals from
 * WorkoutDao off the main thread and hands them to StatsTextUpdater on the UI thread, stopping
 * early if the fragment is detached or its text view or activity is gone.
 */
package com.dralavia.abdominalexercise.frag;

import android.app.Activity;

import unnamed.StatsMap;
import unnamed.WorkoutDao;

class StatsLoadTask implements Runnable {
    final WeightFragment fragment;

    StatsLoadTask(WeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!this.fragment.isAdded() || this.fragment.caloriesText == null) {
            return;
        }

        Activity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }

        StatsMap stats = WorkoutDao.getTotals(activity.getApplicationContext());
        activity.runOnUiThread(new StatsTextUpdater(this, stats));
    }
}
