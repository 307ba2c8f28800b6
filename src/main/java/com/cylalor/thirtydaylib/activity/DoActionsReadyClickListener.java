/*
 * Opens the guide video for the current action from the ready screen: it moves timerState from 10
 * to 11 and sets pausedByUser, calls stopTts, then looks up the action's tip by actionId and
 * passes its video URL to openVideo.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import com.zj.lib.guidetips.GuideTip;
import com.zj.lib.guidetips.GuideTipsManager;

import unnamed.ActionItem;
import unnamed.AnalyticsLogger;
import unnamed.LocaleHelper;

class DoActionsReadyClickListener implements View.OnClickListener {

    final DoActionsActivity activity;

    DoActionsReadyClickListener(DoActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logEvent(activity, "DoActionActivity", "ready界面点击看视频", "");
        try {
            // Only state 10 is changed; any other timerState is left as it is.
            if (activity.timerState == 10) {
                activity.timerState = 11;
                activity.pausedByUser = true;
            }
            activity.stopTts();
            ActionItem item = activity.actions.get(activity.currentIndex);
            // A null item or tip returns quietly without opening a video.
            if (null == item) {
                return;
            }
            GuideTip tip = GuideTipsManager.getInstance(activity).tipsMap.get(item.actionId);
            if (null == tip) {
                return;
            }
            String url = tip.videoUrl;
            LocaleHelper.openVideo(activity, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
