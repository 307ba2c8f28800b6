/*
 * Runs on the UI thread with the totals read by StatsLoadTask and writes the totalWorkouts,
 * totalCalories and totalTime entries, as strings, into the weight fragment's three summary text
 * views.
 */
package com.dralavia.abdominalexercise.frag;

import unnamed.StatsMap;

class StatsTextUpdater implements Runnable {
    final StatsLoadTask owner;
    final StatsMap stats;

    StatsTextUpdater(StatsLoadTask owner, StatsMap stats) {
        this.owner = owner;
        this.stats = stats;
    }

    @Override
    public void run() {
        String totalWorkouts = this.stats.get("totalWorkouts").asString();
        String totalCalories = this.stats.get("totalCalories").asString();
        String totalTime = this.stats.get("totalTime").asString();

        owner.fragment.workoutsText.setText(totalWorkouts);
        owner.fragment.caloriesText.setText(totalCalories);
        owner.fragment.timeText.setText(totalTime);
    }
}
