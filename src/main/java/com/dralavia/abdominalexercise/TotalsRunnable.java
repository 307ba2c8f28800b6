/*
 * Computes lifetime totals once. While has_get_all_work is unset, it sums time, calories and
 * workout counts over all stored workouts, stores them together with the flag, and then posts a
 * stats refresh to the main activity's handler.
 */
package com.dralavia.abdominalexercise;

import com.dralavia.abdominalexercise.model.Workout;
import com.dralavia.abdominalexercise.utils.CalorieUtils;

import java.util.List;

import unnamed.AppPrefs;
import unnamed.WorkoutDao;

class TotalsRunnable implements Runnable {
    final MainActivity mainActivity;

    TotalsRunnable(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void run() {
        // Once the flag is set, later runs skip the database scan entirely.
        if (!AppPrefs.getBoolean2(this.mainActivity, "has_get_all_work", false)) {
            List<Workout> allWorkouts = WorkoutDao.getAllWorkouts(this.mainActivity, true);
            long totalTime = 0;
            double totalCalories = 0.0;
            int totalCount = 0;
            // A null list and null entries add nothing, so an empty history stores zeros.
            if (allWorkouts != null) {
                for (Workout workout : allWorkouts) {
                    if (workout != null) {
                        totalTime += workout.getTotalTime();
                        // Calories are converted per workout and then summed, not derived from the
                        // time total.
                        totalCalories += CalorieUtils.toCalories(this.mainActivity, workout.getTotalTime());
                        totalCount += workout.getWorkOutsCount();
                    }
                }
            }
            AppPrefs.setLong(this.mainActivity, "total_exercise_time", Long.valueOf(totalTime));
            AppPrefs.setAppInt(this.mainActivity, "total_workout", totalCount);
            AppPrefs.setFloat(this.mainActivity, "total_cal", (float) totalCalories);
            AppPrefs.setBoolean(this.mainActivity, "has_get_all_work", true);
            this.mainActivity.handler.post(new FragmentRefreshRunnable(this));
        }
    }
}
