/*
 * Saves the chosen option index as the gender from FitActivity's dialog, 0 for woman and 1 for man
 * by option order, then rebuilds the rows, refreshes the list and closes the dialog.
 */
package com.dralavia.abdominalexercise.setting;

import android.content.DialogInterface;

import unnamed.AppPrefs;

class GenderDialogListener implements android.content.DialogInterface.OnClickListener {

    final FitActivity activity;

    GenderDialogListener(FitActivity fitActivity) {
        this.activity = fitActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppPrefs.setAppInt(this.activity, "user_gender", i);
        this.activity.loadSettingItems();
        this.activity.adapter.notifyDataSetChanged();
        dialogInterface.dismiss();
    }
}
