/*
 * Listens for finished speech. When the utterance was the current action's name and voice tips
 * exist, it queues the current tip to be spoken one second later on ttsHandler.
 */
package com.cylalor.thirtydaylib.activity;

import android.text.TextUtils;

import com.cylalor.thirtydaylib.ThirtyDayManager;

import unnamed.SpeakListener;

class AutoAdvanceListener implements SpeakListener {

    final DoActionsActivity activity;

    AutoAdvanceListener(DoActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpeakDone(String identifier) {
        // Nothing is queued unless the manager reports that guide tips are available.
        if (!ThirtyDayManager.getInstance(activity).hasGuideTips()) {
            return;
        }
        if (TextUtils.equals(identifier, activity.toLowerSafe(activity.actionName))) {
            if (activity.voiceTips != null && activity.voiceTips.size() > 0) {
                try {
                    // Kept in pendingRunnable, replacing any earlier reference held there.
                    activity.pendingRunnable = new DelayedAdvanceTask(this);
                    activity.ttsHandler.postDelayed(activity.pendingRunnable, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
