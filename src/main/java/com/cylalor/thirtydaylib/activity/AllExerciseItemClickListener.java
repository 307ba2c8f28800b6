/*
 * Opens the preview screen for a tapped exercise, passing the whole list and the tapped index so
 * the preview can page through every exercise.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import unnamed.AnalyticsLogger;
import unnamed.ItemClickListenerBase;
import unnamed.SettingsData;

class AllExerciseItemClickListener extends ItemClickListenerBase {

    final AllExerciseActivity activity;

    AllExerciseItemClickListener(AllExerciseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        AnalyticsLogger.logEvent(activity, "exercise list页面", "点击第" + position + "项", "");

        // position indexes activity.exercises directly, so the rows must be in the same order as
        // that list.
        SettingsData data = activity.exercises.get(position);

        Intent intent = new Intent(activity, ActionPreviewActivity.class);
        intent.putExtra("pos", position);
        intent.putExtra("action_list", activity.exercises);
        activity.startActivity(intent);

    }
}
