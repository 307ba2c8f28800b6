/*
 * Runnable that passes the stored list to showWeeks on the WorkoutHistoryLoader's activity, on
 * whichever thread runs it.
 */
package com.dralavia.abdominalexercise;

import java.util.List;

class LWHistoryLoadTask implements Runnable {

    final WorkoutHistoryLoader owner;

    final List items;

    LWHistoryLoadTask(WorkoutHistoryLoader owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    public void run() {
        this.owner.activity.showWeeks(this.items);
    }
}
