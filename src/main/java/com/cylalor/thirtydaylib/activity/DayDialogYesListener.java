/*
 * Handles the yes button of the restart prompt by wiping saved day progress and rebuilding the day
 * list and progress display.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import com.cylalor.thirtydaylib.ThirtyDayManager;

import unnamed.AnalyticsLogger;
import unnamed.LocaleHelper;

class DayDialogYesListener implements View.OnClickListener {

    final DayCompleteDialogRunnable runnable;

    DayDialogYesListener(DayCompleteDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logEvent(runnable.activity, "day页面", "该难度完成后弹窗-点击YES", "");
        runnable.activity.restartDialog.dismiss();
        LocaleHelper.clearDayData(runnable.activity);
        ThirtyDayManager.getInstance(runnable.activity).unlockAll();

        // loadDays runs before setData so the adapter receives dayList as loadDays leaves it, and
        // lastDoneDay is reread only after the clear.
        runnable.activity.loadDays();
        runnable.activity.adapter.setData(runnable.activity.dayList);
        runnable.activity.lastDoneDay = runnable.activity.getSavedDay();
        runnable.activity.updateProgress();
    }
}
