package com.dralavia.abdominalexercise.frag;

import android.content.Intent;
import android.view.View;

import com.dralavia.abdominalexercise.ExerciseActivity;
import com.dralavia.abdominalexercise.service.CountDownService;
import com.obrobex.firebase_analytics.FirebaseEventUtils;

/**
 * Does nothing while f.isAdded() is false. The countdown service is stopped before the exercise info is
 * revealed. Exceptions are logged, and only an ExerciseActivity host reacts.
 */
class ExplainClickListener implements View.OnClickListener {
    final ExerciseTaskFragment f;

    ExplainClickListener(ExerciseTaskFragment f) {
        this.f = f;
    }


    @Override
    public void onClick(View v) {
        if (!f.isAdded()) {
            return;
        }

        FirebaseEventUtils.logEvent(f.activity, "运动界面-点击说明");
        try {
            if (f.getActivity() instanceof ExerciseActivity) {
                f.getActivity().stopService(new Intent(f.getActivity(), CountDownService.class));
                ((ExerciseActivity) f.getActivity()).revealExerciseInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
