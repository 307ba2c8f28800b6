/*
 * Logs the tap for analytics, then asks ActionPreviewActivity to show the previous action.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import unnamed.AnalyticsLogger;

class PreviousClickListener implements View.OnClickListener {

    final ActionPreviewActivity activity;

    PreviousClickListener(ActionPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logEvent(activity, "ActionPreviewActivity", "点击上一个", "");
        activity.showPrevAction();
    }
}
