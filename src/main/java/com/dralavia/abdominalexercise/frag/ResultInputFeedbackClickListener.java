/*
 * Logs a feedback analytics event tagged with the owner's screen name, then opens feedback through
 * FeedbackHelper with an empty message argument.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.dralavia.abdominalexercise.utils.FeedbackHelper;
import com.obrobex.firebase_analytics.EventLogger;

class ResultInputFeedbackClickListener implements View.OnClickListener {
   final ResultInputFragment owner;

   ResultInputFeedbackClickListener(ResultInputFragment fragment) {
      this.owner = fragment;
   }

   public void onClick(View view) {
      EventLogger.logEvent(owner.activity, owner.getScreenName() + "-点击反馈");
      FeedbackHelper.sendFeedback(owner.activity, "");
   }
}
