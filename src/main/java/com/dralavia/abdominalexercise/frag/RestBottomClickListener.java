/*
 * Handles a tap on the rest screen's bottom area: pauses the rest, stops the CountDownService and
 * asks the host ExerciseActivity to reveal the exercise info.
 */
package com.dralavia.abdominalexercise.frag;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dralavia.abdominalexercise.ExerciseActivity;
import com.dralavia.abdominalexercise.service.CountDownService;
import com.obrobex.firebase_analytics.AnalyticsLogger;

class RestBottomClickListener implements View.OnClickListener {

    final RestFragment fragment;


    RestBottomClickListener(RestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logEvent(fragment.activity, "休息界面-点击底部");
        if (!fragment.isAdded()) {
            return;
        }
        // startRest sets the fragment's paused flag, notifies the activity through handleRestClick
        // and pauses the frame animation, all before the service is stopped.
        fragment.startRest();
        // The host must be an ExerciseActivity before the cast. Failures are printed and
        // swallowed, so the rest stays paused even if the later steps fail.
        try {
            if (fragment.getActivity() instanceof ExerciseActivity) {
                Activity hostActivity = fragment.getActivity();
                Intent intent = new Intent(fragment.getActivity(), CountDownService.class);
                hostActivity.stopService(intent);
                ((ExerciseActivity) fragment.getActivity()).revealExerciseInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
