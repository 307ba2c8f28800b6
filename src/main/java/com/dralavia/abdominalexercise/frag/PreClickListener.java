/*
 * Handles the exercise screen's previous button: stops the CountDownService and then asks the host
 * ExerciseActivity to start the exercise.
 */
package com.dralavia.abdominalexercise.frag;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dralavia.abdominalexercise.ExerciseActivity;
import com.dralavia.abdominalexercise.service.CountDownService;
import com.obrobex.firebase_analytics.AnalyticsLogger;

class PreClickListener implements View.OnClickListener {

    final ExerciseTaskFragment fragment;


    PreClickListener(ExerciseTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logEvent(fragment.activity, "运动界面-点击pre");
        // A detached fragment has no host activity to act on, so the handler returns right after
        // logging.
        if (!fragment.isAdded()) {
            return;
        }
        try {
            // The host must be an ExerciseActivity before the cast; otherwise nothing happens. The
            // service is stopped before startExercise runs, and an exception in either step is
            // printed and swallowed.
            if (fragment.getActivity() instanceof ExerciseActivity) {
                Activity hostActivity = fragment.getActivity();
                Intent intent = new Intent(fragment.getActivity(), CountDownService.class);
                hostActivity.stopService(intent);
                ((ExerciseActivity) fragment.getActivity()).startExercise();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
