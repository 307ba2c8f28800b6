/*
 * Forces the timer into the running state (10) whatever its current value, restoring the pause
 * icon and hiding pauseImage.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import com.cylalor.thirtydaylib.R;

class ResumeClickListener implements View.OnClickListener {

    final DoActionsActivity activity;

    ResumeClickListener(DoActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timerState = 10;
        activity.pausePlayImage.setImageResource(R.drawable.td_ic_pause);
        activity.pauseImage.setVisibility(View.GONE);
    }
}
