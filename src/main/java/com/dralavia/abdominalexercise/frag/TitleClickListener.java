package com.dralavia.abdominalexercise.frag;

import android.content.Intent;
import android.view.View;

import com.dralavia.abdominalexercise.ExerciseActivity;
import com.dralavia.abdominalexercise.service.CountDownService;
import com.obrobex.firebase_analytics.FirebaseEventUtils;

/**
 * Logs the event before the f.isAdded() check. It stops the countdown service and then reveals the
 * exercise info, and only an ExerciseActivity host reacts.
 */
class TitleClickListener implements View.OnClickListener {
    final ExerciseTaskFragment f;

    TitleClickListener(ExerciseTaskFragment f) {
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
