/*
 * Ends the rest period early when its button is tapped. After logging the remaining rest seconds,
 * cancelling queued tasks and hiding the button, it either restarts the countdown with a 5" label
 * or starts the action at once.
 */
package com.cylalor.thirtydaylib.activity;

import android.text.TextUtils;
import android.view.View;

import com.zj.lib.tts.TtsHelper;

import unnamed.ActionItem;
import unnamed.AnalyticsLogger;
import unnamed.SettingsData;
import unnamed.SingleClickListener;

class RestDoneClickListener extends SingleClickListener {
    final DoActionsActivity activity;

    RestDoneClickListener(DoActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        AnalyticsLogger.logEvent(activity, "DoActions页面", "点击休息界面按钮，剩余休息时间:" + activity.restSeconds, "");
        activity.cancelDelayedTasks();
        activity.restFab.setVisibility(View.GONE);
        int nextIndex = activity.currentIndex;

        // With no actions, the click only logs, cancels and hides the button.
        if(activity.actions.size() == 0){
            return;
        }

        // Clamps to the last action: with 5 actions, currentIndex 7 uses index 4.
        if(nextIndex >= activity.actions.size()-1)
        {
            nextIndex =  activity.actions.size()-1;
        }
        ActionItem item = activity.actions.get(nextIndex);
        SettingsData actionInfo =  activity.actionInfoMap.get(item.actionId);
        // The countdown path is taken only past the first action and when that action's key is
        // "s"; the first action always starts directly.
        if (activity.currentIndex != 0 && TextUtils.equals(actionInfo.key, "s")) {
            //倒计时
            activity.resetRestCountdown();
            activity.nextTimeValue.setVisibility(View.VISIBLE);
            activity.nextTimeValue.setText("5\"");
            activity.startExerciseTimers();
        } else {
            // Passes an empty utterance to TtsHelper before the timers are switched.
            TtsHelper.getInstance().speak(activity.getApplicationContext(), "", true);
            // Stops the rest timers, starts the action, and then shows it, in that order.
            activity.stopTimers();
            activity.startExercise();
            activity.showCurrentStep();
        }

    }
}
