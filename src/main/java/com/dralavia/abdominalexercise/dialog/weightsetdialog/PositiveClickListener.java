/*
 * Handles the positive button. It parses the input, hides the keyboard, records the weight through
 * submit, then calls confirmListener if one is set.
 */
package com.dralavia.abdominalexercise.dialog.weightsetdialog;

import android.content.DialogInterface;

/**
 * 确认体重设置,并记录
 */
class PositiveClickListener implements DialogInterface.OnClickListener {

  final WeightSetDialog dialog;

  PositiveClickListener(WeightSetDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface d, int which) {
    this.dialog.applyInput();
    this.dialog.hideKeyboard();
    this.dialog.submit();         //确定并关闭
    // onConfirm follows submit whether or not the weight passed validation.
    if (this.dialog.confirmListener != null) {
      this.dialog.confirmListener.onConfirm();
    }
  }
}
