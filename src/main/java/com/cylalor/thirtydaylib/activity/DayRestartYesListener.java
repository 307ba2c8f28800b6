/*
 * Handles the yes button of the restart dialog: clears saved day progress, calls unlockAll,
 * refreshes the progress display and reloads the level list.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import com.cylalor.thirtydaylib.ThirtyDayManager;

import unnamed.AnalyticsLogger;
import unnamed.CommonDialog;
import unnamed.LocaleHelper;

class DayRestartYesListener implements View.OnClickListener {

    final DayActivity activity;
    final CommonDialog dialog;

    DayRestartYesListener(DayActivity activity, CommonDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logEvent(activity, "day页面", "RESTART弹窗按钮-点击YES"
                + "-难度：" + LocaleHelper.getCategoryIndex(activity) + "-" + LocaleHelper.getLevelIndex(activity), "");

        LocaleHelper.clearDayData(activity);
        dialog.dismiss();

        ThirtyDayManager.getInstance(activity).unlockAll();
        // Read after clearDayData so lastDoneDay and the progress display come from the cleared
        // data.
        activity.lastDoneDay = activity.getSavedDay();
        activity.updateProgress();

        // The levels are parsed again from levelCodes, indexed by the current category and level,
        // and then handed to the adapter.
        activity.dayList = ThirtyDayManager.getInstance(activity.getApplicationContext()).parseLevels(ThirtyDayManager.getInstance(activity.getApplicationContext()).levelCodes[LocaleHelper.getCategoryIndex(activity)][LocaleHelper.getLevelIndex(activity)]);
        activity.adapter.setData(activity.dayList);

    }
}
