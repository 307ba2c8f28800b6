/*
 * Collects the rounds of one date range and keeps a running total of their sport time. The range
 * is fixed at construction, and addWorkout is the only method here that changes the list or the
 * total.
 */
package com.dralavia.abdominalexercise.model;

import java.util.ArrayList;
import java.util.List;

public class WeekWorkoutsVo {
    private long startDate;
    private long endDate;
    private long totalTime;
    private List<Round> workouts;

    public WeekWorkoutsVo(long startDate, long endDate) {
        this.totalTime = 0;
        this.workouts = new ArrayList<Round>();
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * A null round is ignored, so it is not counted in getTotalWorkouts.
     */
    public void addWorkout(Round r) {
        if (null == r) {
            return;
        }
        workouts.add(r);
        // The round's sport time is added once, at insertion; later changes to the round are not
        // reflected in totalTime.
        this.totalTime += r.getSportTime();
    }

    public int getTotalWorkouts() {
        return workouts.size();
    }

    public long getTotalTime() {
        return totalTime;
    }

    /**
     * Both bounds are inclusive: a time equal to startDate or endDate counts as inside.
     */
    public boolean isInRange(long tm) {
        if (tm >= startDate && tm <= endDate)
            return true;
        else
            return false;
    }

    /**
     * Returns the internal list itself, so adding through it bypasses the totalTime update.
     */
    public List<Round> getWorkouts() {
        return workouts;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

}
