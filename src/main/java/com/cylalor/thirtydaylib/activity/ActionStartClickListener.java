/*
 * Click handler that forwards any tap on its view to the workout activity, which then shows the
 * rest guide dialog.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

class ActionStartClickListener implements View.OnClickListener {
  final DoActionsActivity activity;

  ActionStartClickListener(DoActionsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showRestGuideDialog();
  }
}
