/*
 * Handles the no button of the restart prompt: logs the choice and dismisses the dialog stored on
 * the activity, leaving progress untouched.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import unnamed.AnalyticsLogger;

class DayDialogNoListener implements View.OnClickListener {

    final DayCompleteDialogRunnable runnable;

    DayDialogNoListener(DayCompleteDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logEvent(runnable.activity, "day页面", "该难度完成后弹窗-点击NO", "");
        runnable.activity.restartDialog.dismiss();
    }
}
