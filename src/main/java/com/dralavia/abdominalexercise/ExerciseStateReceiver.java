package com.dralavia.abdominalexercise;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears CountDownService's command 8 (the phase changed) and shows the fragment of the new phase.
 */
class ExerciseStateReceiver extends BroadcastReceiver {
    final ExerciseActivity activity;

    ExerciseStateReceiver(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("command", 0) == 8 && !activity.isDestroyed) {
            activity.restoreFragmentState();
        }
    }
}
