/*
 * Handles the Yes button of the exit-confirmation popup. It logs the category, level, day and
 * current step indices joined by dashes, then lets the activity exit.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import unnamed.AnalyticsLogger;
import unnamed.LocaleHelper;

class ExitConfirmClickListener implements View.OnClickListener {
  final DoActionsActivity activity;

  ExitConfirmClickListener(DoActionsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    AnalyticsLogger.logEvent(activity, "doActionActivity", "确认退出弹窗按钮-点击YES",
        LocaleHelper.getCategoryIndex(activity) + "-" + LocaleHelper.getLevelIndex(activity) + "-" +
            LocaleHelper.getDayIndex(activity) + "-" + activity.currentIndex);
    // The flag is set before onBackPressed so that call sees it; the popup is dismissed only
    // afterwards.
    activity.canExitDirectly = true;
    activity.onBackPressed();
    activity.cancelFrameTimer.dismiss();
  }
}
