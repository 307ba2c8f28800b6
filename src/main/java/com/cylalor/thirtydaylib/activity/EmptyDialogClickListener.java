/*
 * Dialog button listener with an empty click body; pressing the button runs no code of its own
 * here.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.DialogInterface;

class EmptyDialogClickListener implements android.content.DialogInterface.OnClickListener {
  final DoActionsActivity activity;

  EmptyDialogClickListener(DoActionsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
