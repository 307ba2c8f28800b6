/*
 * Logs an analytics event for each sound click in ExerciseTaskFragment and opens a VoiceDialog on
 * the fragment's activity. Any exception while building or showing the dialog only prints a stack
 * trace.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.dralavia.abdominalexercise.view.VoiceDialog;
import com.obrobex.firebase_analytics.FirebaseEventUtils;

class SoundClickListener implements View.OnClickListener {
    final ExerciseTaskFragment f;

    SoundClickListener(ExerciseTaskFragment f) {
        this.f = f;
    }


    @Override
    public void onClick(View v) {
        FirebaseEventUtils.logEvent(f.activity, "运动界面-点击sound");
        try {
            VoiceDialog voiceDialog = new VoiceDialog(f.getActivity());
            voiceDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
