/*
 * Captures the positive button once the dialog is shown, so validation and the text watcher can
 * enable or disable it.
 */
package com.dralavia.abdominalexercise.dialog.weightsetdialog;

import android.content.DialogInterface;

class ShowListener implements DialogInterface.OnShowListener {

  final WeightSetDialog dialog;

  ShowListener(WeightSetDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onShow(DialogInterface dialog) {
    this.dialog.positiveButton = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
  }
}
