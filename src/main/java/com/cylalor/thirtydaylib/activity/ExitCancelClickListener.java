/*
 * Handles the No button of the exit-confirmation popup: it logs the click, clears canExitDirectly,
 * and dismisses the popup.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import unnamed.AnalyticsLogger;

class ExitCancelClickListener implements View.OnClickListener {
  final DoActionsActivity activity;

  ExitCancelClickListener(DoActionsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    AnalyticsLogger.logEvent(activity, "doActionActivity", "确认退出弹窗按钮-点击NO", "");
    activity.canExitDirectly = false;
    activity.cancelFrameTimer.dismiss();
  }
}
