/*
 * Handles the no button of the restart dialog it is given: logs the choice and only dismisses that
 * dialog, keeping all saved progress.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import unnamed.AnalyticsLogger;
import unnamed.CommonDialog;

class DayRestartNoListener implements View.OnClickListener {

    final DayActivity activity;
    final CommonDialog dialog;

    DayRestartNoListener(DayActivity activity, CommonDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logEvent(activity, "day页面", "RESTART弹窗按钮-点击NO", "");
        dialog.dismiss();
    }
}
