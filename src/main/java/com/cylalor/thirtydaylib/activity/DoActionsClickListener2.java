package com.cylalor.thirtydaylib.activity;

import android.view.View;

import unnamed.SoundPlayer;

/**
 * Each tap flips toggleDiSound on the shared SoundPlayer instance.
 */
class DoActionsClickListener2 implements View.OnClickListener {

    final DoActionsActivity activity;

    DoActionsClickListener2(DoActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.getInstance(activity).toggleDiSound(activity);
    }
}
