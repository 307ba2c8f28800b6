/*
 * Handles a tap on the pause screen by logging an analytics event. If the fragment is still
 * attached and hosted by ExerciseActivity, it stops CountDownService and has the activity reveal
 * the exercise info.
 */
package com.dralavia.abdominalexercise.frag;

import android.content.Intent;
import android.view.View;

import com.dralavia.abdominalexercise.ExerciseActivity;
import com.dralavia.abdominalexercise.service.CountDownService;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

/**
 * 暂停界面
 *
 */
class PauseScreenClickListener implements View.OnClickListener {

    private final ExerciseFragment f;

    PauseScreenClickListener(ExerciseFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        FirebaseEventLogger.logEvent(f.activity, "\u6682\u505c\u754c\u9762-\u70b9\u51fb\u5e95\u90e8");
        // The click is logged even when f.isAdded() is false; only the stop and reveal below are
        // skipped.
        if (!f.isAdded()) return;
        try {
            // instanceof is false when getActivity returns null, so a detached host does nothing.
            if (f.getActivity() instanceof ExerciseActivity) {
                f.getActivity().stopService(new Intent(f.getActivity(), CountDownService.class));
                ((ExerciseActivity) f.getActivity()).revealExerciseInfo();
            }
        } catch (Exception e) {
            // Exceptions from stopping the service or revealing are printed and kept from
            // propagating out of the click.
            e.printStackTrace();
        }
    }
}
