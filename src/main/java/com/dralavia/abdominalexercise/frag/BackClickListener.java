/*
 * Logs an analytics event on each back click in ExerciseTaskFragment, then has an ExerciseActivity
 * host handle the back action. There is no isAdded check; any other host does nothing, and
 * exceptions only print a stack trace.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.dralavia.abdominalexercise.ExerciseActivity;
import com.obrobex.firebase_analytics.FirebaseEventUtils;

class BackClickListener implements View.OnClickListener {
    final ExerciseTaskFragment f;

    BackClickListener(ExerciseTaskFragment f) {
        this.f = f;
    }


    @Override
    public void onClick(View v) {
        FirebaseEventUtils.logEvent(f.activity, "运动界面-点击返回");
        try {
            if (f.getActivity() instanceof ExerciseActivity) {
                ((ExerciseActivity) f.getActivity()).handleBackAction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
