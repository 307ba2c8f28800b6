/*
 * Handles the confirm text view. It checks the input, dismisses the dialog, then reports the
 * selected date through onDateSaved when a listener is set.
 */
package com.dralavia.abdominalexercise.dialog.weightsetdialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

  final WeightSetDialog dialog;

  ConfirmClickListener(WeightSetDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    this.dialog.applyInput();
    this.dialog.dismiss();
    if (this.dialog.listener != null) {
      this.dialog.listener.onDateSaved(this.dialog.selectedDate);
    }
  }

}
