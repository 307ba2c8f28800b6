/*
 * Handles the exercise screen's next button by clearing the fragment's showCounts flag and asking
 * the host ExerciseActivity to resume the exercise.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.dralavia.abdominalexercise.ExerciseActivity;
import com.obrobex.firebase_analytics.AnalyticsLogger;

class NextClickListener implements View.OnClickListener {

    final ExerciseTaskFragment fragment;


    NextClickListener(ExerciseTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Logged before the isAdded check, so the tap is recorded even when the fragment is
        // detached and nothing else happens.
        AnalyticsLogger.logEvent(fragment.activity, "运动界面-点击next");
        if (!fragment.isAdded()) {
            return;
        }
        // Exceptions raised by the host activity are printed and swallowed.
        try {
            if (fragment.getActivity() instanceof ExerciseActivity) {
                fragment.showCounts = false;
                ((ExerciseActivity) fragment.getActivity()).resumeExercise();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
