/*
 * Handles a click on the ready screen's root view. It logs an analytics event, then pauses the
 * exercise through ReadyFragment.pauseExercise.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.obrobex.firebase_analytics.EventLogger;

class PauseClickListener implements View.OnClickListener {
   final ReadyFragment owner;

   PauseClickListener(ReadyFragment fragment) {
      this.owner = fragment;
   }

   public void onClick(View view) {
      EventLogger.logEvent(owner.activity, "休息界面-点击pause");
      owner.pauseExercise();
   }
}
