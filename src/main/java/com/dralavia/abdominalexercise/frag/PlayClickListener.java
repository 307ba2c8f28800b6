/*
 * On click, logs an analytics event and calls pauseExercise on the hosting activity when it is an
 * ExerciseActivity. Any other host gets nothing further, and any exception is only printed.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.dralavia.abdominalexercise.ExerciseActivity;
import com.obrobex.firebase_analytics.EventLogger;

class PlayClickListener implements View.OnClickListener {
    final ExerciseFragment owner;

    PlayClickListener(ExerciseFragment frag) {
        this.owner = frag;
    }

    @Override
    public void onClick(View v) {
        EventLogger.log(owner.activity, "暂停界面-点击play");
        try {
            if (owner.getActivity() instanceof ExerciseActivity) {
                ((ExerciseActivity) owner.getActivity()).pauseExercise();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
