/*
 * Handles the next button on the action preview screen: logs an analytics event, then asks
 * ActionPreviewActivity to show the next action.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import unnamed.AnalyticsLogger;

class ActionPreviewNextListener implements View.OnClickListener {

    final ActionPreviewActivity activity;

    ActionPreviewNextListener(ActionPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logEvent(activity, "ActionPreviewActivity", "点击下一个", "");
        activity.showNextAction();
    }
}
