/*
 * Opens the guide video for the current action. It pauses a running timer, stops speech, finds the
 * action's GuideTip by actionId and opens its videoUrl, then logs the action name.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import com.zj.lib.guidetips.GuideTip;
import com.zj.lib.guidetips.GuideTipsManager;

import unnamed.ActionItem;
import unnamed.AnalyticsLogger;
import unnamed.LocaleHelper;
import unnamed.SettingsData;

class VideoClickListener implements View.OnClickListener {
    final DoActionsActivity activity;

    VideoClickListener(DoActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        try {

            // pausedByUser is set only when this click does the pausing, so a timer that was
            // already paused keeps its flag as it was.
            if (activity.timerState == 10) {
                activity.timerState = 11;
                activity.pausedByUser = true;
            }

            activity.stopTts();

            ActionItem actionItem = activity.actions.get(activity.currentIndex);

            // Returns without opening a video if the item or its tip is missing; the timer stays
            // paused and speech stays stopped.
            if (actionItem == null) {
                return;
            }

            GuideTip guideTip = GuideTipsManager.getInstance(activity).tipsMap.get(actionItem.actionId);
            if(guideTip == null) {
                return;
            }
            String videoUrl = guideTip.videoUrl;
            LocaleHelper.openVideo(activity, videoUrl);
            SettingsData settingsData = activity.actionInfoMap.get(actionItem.actionId);
            String actionName = settingsData.name;
            AnalyticsLogger.logEvent(activity, "DoActionActivity", "运动界面点击看视频", "" + actionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
