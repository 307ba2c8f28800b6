/*
 * Toggles the workout timer between running (10) and paused (11). It swaps the button icon and
 * shows pauseImage only while paused.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import com.cylalor.thirtydaylib.R;

class PlayPauseClickListener implements View.OnClickListener {

    final DoActionsActivity activity;

    PlayPauseClickListener(DoActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 11: paused, 10: running
        if (activity.timerState == 11) {
            activity.timerState = 10;
            activity.pausePlayImage.setImageResource(R.drawable.td_ic_pause);
            activity.pauseImage.setVisibility(View.GONE);
        } else if (activity.timerState == 10) {
            activity.timerState = 11;
            activity.pausePlayImage.setImageResource(R.drawable.td_ic_red_play);
            activity.pauseImage.setVisibility(View.VISIBLE);
        }
    }
}
