/*
 * Runs when the dialog is cancelled rather than answered. It hides the keyboard, then posts
 * ReselectUnitRunnable so the entry unit is restored after this callback returns.
 */
package com.dralavia.abdominalexercise.dialog.weightsetdialog;

import android.content.DialogInterface;
import android.os.Handler;

class CancelListener implements DialogInterface.OnCancelListener {

  final WeightSetDialog dialog;

  CancelListener(WeightSetDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    this.dialog.hideKeyboard();
    new Handler().post(new ReselectUnitRunnable(this));
  }
}
