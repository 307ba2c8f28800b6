/*
 * On the cancel button, hides the keyboard, restores the opening unit, then reports cancellation
 * to the listener.
 */
package com.dralavia.abdominalexercise.dialog.weightsetdialog;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {

  final WeightSetDialog dialog;

  NegativeClickListener(WeightSetDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog2, int which) {     //取消设置
    this.dialog.hideKeyboard();
    if (this.dialog.defaultUnit == 1) {
      // callOnClick runs the unit listener in full, including its preference write and analytics
      // event.
      this.dialog.kgButton.callOnClick();
    } else {
      this.dialog.lbButton.callOnClick();
    }
    if (this.dialog.listener != null) {
      this.dialog.listener.cancel();
    }
  }

}
