/*
 * Opens the preview action's guide video, looking up its GuideTip by currentAction.state. It does
 * nothing when there is no current action or no tip.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import com.zj.lib.guidetips.GuideTip;
import com.zj.lib.guidetips.GuideTipsManager;

import unnamed.AnalyticsLogger;
import unnamed.LocaleHelper;

class WatchVideoClickListener implements View.OnClickListener {

    final ActionPreviewActivity activity;

    WatchVideoClickListener(ActionPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.currentAction == null) {
            return;
        }
        // Logged before the tip lookup, so taps are counted even when no video exists.
        AnalyticsLogger.logEvent(activity, "ActionPreviewActivity", "点击看视频", "" + activity.currentAction.name);
        GuideTip guideTip = GuideTipsManager.getInstance(activity).tipsMap.get(activity.currentAction.state);

        if (guideTip == null) {
            return;
        }

        String videoUrl = guideTip.videoUrl;
        LocaleHelper.openVideo(activity, videoUrl);
    }
}
