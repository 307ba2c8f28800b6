/*
 * Handles the result card's NEXT button. It logs an event tagged with the owner's screen name,
 * then calls the owner's onNextClick.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.obrobex.firebase_analytics.EventLogger;

class ResultInputNextClickListener implements View.OnClickListener {
   final ResultInputFragment owner;

   ResultInputNextClickListener(ResultInputFragment fragment) {
      this.owner = fragment;
   }

   public void onClick(View view) {
      EventLogger.logEvent(owner.activity, owner.getScreenName() + "-点击NEXT-卡片按钮");
      owner.onNextClick();
   }
}
