/*
 * On a dialog click, reinitialises the main activity's helper, then launches a fresh MainActivity
 * and finishes the current one, so the screen restarts.
 */
package com.dralavia.abdominalexercise;

import android.content.DialogInterface;
import android.content.Intent;

class RestartDialogListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    RestartDialogListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.mainActivity.initHelper();
        this.mainActivity.startActivity(new Intent(this.mainActivity, MainActivity.class));
        this.mainActivity.finish();
    }
}
