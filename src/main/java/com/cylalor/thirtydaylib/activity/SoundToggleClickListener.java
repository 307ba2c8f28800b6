/*
 * Each click of its view calls SoundPlayer's toggleDiSound, using the DoActionsActivity passed to
 * the constructor as context.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import unnamed.SoundPlayer;

class SoundToggleClickListener implements View.OnClickListener {

    final DoActionsActivity activity;

    SoundToggleClickListener(DoActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.getInstance(activity).toggleDiSound(activity);
    }
}
