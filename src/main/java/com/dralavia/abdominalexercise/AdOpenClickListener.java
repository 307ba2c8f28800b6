/*
 * On click, hides the activity's language icon, resets the shared workout session's adShown flag,
 * and opens AloneAdActivity for a result under request code 100.
 */
package com.dralavia.abdominalexercise;

import android.content.Intent;
import android.view.View;

import unnamed.WorkoutSession;

class AdOpenClickListener implements View.OnClickListener {
    final MainActivity activity;

    AdOpenClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.languageIcon.setVisibility(View.GONE);
        WorkoutSession.getInstance(this.activity).adShown = false;
        this.activity.startActivityForResult(new Intent(this.activity, AloneAdActivity.class), 100);
    }
}
