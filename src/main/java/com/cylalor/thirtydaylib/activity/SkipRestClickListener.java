/*
 * Skips the rest by cancelling the countdown timers and then calling completeExercise, in that
 * order.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import unnamed.SingleClickListener;

class SkipRestClickListener extends SingleClickListener {

    final DoActionsActivity activity;

    SkipRestClickListener(DoActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        activity.cancelCountdownTimers();
        activity.completeExercise();
    }
}
