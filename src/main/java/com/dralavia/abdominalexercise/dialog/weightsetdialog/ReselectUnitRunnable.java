/*
 * Restores defaultUnit by clicking the kg or lb button, then reports cancellation to the listener.
 * CancelListener posts it through a Handler.
 */
package com.dralavia.abdominalexercise.dialog.weightsetdialog;

class ReselectUnitRunnable implements Runnable {

  final CancelListener listener;

  ReselectUnitRunnable(CancelListener cl) {
    this.listener = cl;
  }

  @Override
  public void run() {
    if (listener.dialog.defaultUnit == 1) {
      listener.dialog.kgButton.callOnClick();
    } else {
      listener.dialog.lbButton.callOnClick();
    }
    if (listener.dialog.listener != null) {
      listener.dialog.listener.cancel();
    }
  }
}
