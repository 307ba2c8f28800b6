/*
 * Orders Long values largest first: [3, 9, 5] sorts to [9, 5, 3]. Workout.toObject uses it to sort
 * auto-saved end times. Equal values compare as 0.
 */
package com.dralavia.abdominalexercise.model;

import java.util.Comparator;

class LongDescendingComparator implements Comparator<Long> {
    final Workout workout;

    LongDescendingComparator(Workout workout) {
        this.workout = workout;
    }

    @Override
    public int compare(Long o1, Long o2) {
        if(o1 > o2) {
            return -1;
        } else if (o1 < o2) {
            return 1;
        } else {
            return 0;
        }
    }
}
