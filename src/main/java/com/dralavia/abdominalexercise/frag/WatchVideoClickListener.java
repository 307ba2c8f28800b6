/*
 * Handles the watch-video button: logs the tap, calls the fragment's resumeExercise, then opens
 * the guide video for the fragment's current action id through YoutubeLinks.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.dralavia.abdominalexercise.utils.YoutubeLinks;
import com.obrobex.firebase_analytics.AnalyticsLogger;

class WatchVideoClickListener implements View.OnClickListener {

    final ExerciseTaskFragment fragment;


    WatchVideoClickListener(ExerciseTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logEvent(this.fragment.activity, "运动界面-点击watchvideo");
        this.fragment.resumeExercise();
        YoutubeLinks.getInstance().openGuideVideo(this.fragment.activity, this.fragment.curActionId);
    }
}
