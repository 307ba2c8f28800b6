/*
 * Calls toggleDiSound on the shared SoundPlayer each time the view is clicked, flipping that sound
 * state.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import unnamed.SoundPlayer;

class ReadySoundToggleClickListener implements View.OnClickListener {
    final DoActionsActivity activity;

     ReadySoundToggleClickListener(DoActionsActivity doActions) {
        this.activity = doActions;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.getInstance(activity).toggleDiSound(activity);
    }
}
