package com.dralavia.abdominalexercise.frag;

import android.content.Intent;
import android.view.View;

import com.dralavia.abdominalexercise.ExerciseActivity;
import com.dralavia.abdominalexercise.service.CountDownService;
import com.obrobex.firebase_analytics.FirebaseEventUtils;

/**
 * Unlike ExplainClickListener, this logs the event even when f.isAdded() is false. It then stops the
 * countdown service before revealing the exercise info.
 */
class ActionNameClickListener implements View.OnClickListener {
    final ExerciseTaskFragment f;

    ActionNameClickListener(ExerciseTaskFragment f) {
        this.f = f;
    }


    @Override
    public void onClick(View v) {
        FirebaseEventUtils.logEvent(f.activity, "运动界面-点击动作名称");

        if (!f.isAdded()) {
            return;
        }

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
