/*
 * Handles a click on the ready screen's background image. It logs an analytics event, stops
 * CountDownService, then asks ExerciseActivity to show the exercise information.
 */
package com.dralavia.abdominalexercise.frag;

import android.content.Intent;
import android.view.View;

import com.dralavia.abdominalexercise.ExerciseActivity;
import com.dralavia.abdominalexercise.service.CountDownService;
import com.obrobex.firebase_analytics.EventLogger;

class ReadyExplainClickListener implements View.OnClickListener {
   final ReadyFragment owner;

   ReadyExplainClickListener(ReadyFragment fragment) {
      this.owner = fragment;
   }

   /**
    * Does nothing unless owner.isAdded() returns true.
    */
   public void onClick(View view) {
      // The event is logged before the isAdded check, so it is recorded even when the rest of the
      // click is skipped.
      EventLogger.logEvent(owner.activity, "休息界面-点击说明");
      if (owner.isAdded()) {
         try {
            if (owner.getActivity() instanceof ExerciseActivity) {
               // The countdown service is stopped before the info screen is revealed, so the
               // countdown does not keep running behind it.
               owner.getActivity().stopService(new Intent(owner.getActivity(), CountDownService.class));
               ((ExerciseActivity) owner.getActivity()).revealExerciseInfo();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }
}
