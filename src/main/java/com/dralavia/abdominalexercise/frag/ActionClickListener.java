/*
 * Handles the close button on the ready screen. When the hosting activity is an ExerciseActivity,
 * the click is passed to its back handling. Any exception is printed and ignored.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.dralavia.abdominalexercise.ExerciseActivity;

class ActionClickListener implements View.OnClickListener {
   final ReadyFragment owner;

   ActionClickListener(ReadyFragment fragment) {
      this.owner = fragment;
   }

   /**
    * getActivity() may return null or another activity type once the fragment is detached; the
    * instanceof check skips the cast in both cases.
    */
   public void onClick(View view) {
      try {
         if (owner.getActivity() instanceof ExerciseActivity) {
            ((ExerciseActivity) owner.getActivity()).handleBackAction();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
