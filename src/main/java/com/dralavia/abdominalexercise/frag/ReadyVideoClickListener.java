/*
 * Opens the guide video for the current task from the ready screen. It logs an analytics event,
 * pauses the exercise, finds the task by the stored "current_task" index and hands its action id
 * to YoutubeLinks.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.dralavia.abdominalexercise.utils.YoutubeLinks;
import com.obrobex.firebase_analytics.EventLogger;

import unnamed.AppPrefs;
import unnamed.ActionItem;

class ReadyVideoClickListener implements View.OnClickListener {
   final ReadyFragment owner;

   ReadyVideoClickListener(ReadyFragment fragment) {
      this.owner = fragment;
   }

   public void onClick(View view) {
      EventLogger.logEvent(this.owner.activity, "休息界面-点击watchvideo");
      // The exercise is paused before the video opens, so the countdown stops while the user
      // watches.
      this.owner.pauseExercise();
      int currentTask = AppPrefs.getInt2(this.owner.activity, "current_task", 0);
      ActionItem task = this.owner.tasks.get(currentTask);
      // A null list entry falls back to action id 0; owner.tasks itself must already be loaded by
      // setupTask.
      int i = task != null ? task.getActionId() : 0;
      YoutubeLinks.getInstance().openGuideVideo(this.owner.activity, i);
   }
}
