package com.dralavia.abdominalexercise.frag;

import android.content.Intent;
import android.view.View;

class StartCountDownClickListener implements View.OnClickListener {
   final ReadyFragment owner;

   StartCountDownClickListener(ReadyFragment fragment) {
      this.owner = fragment;
   }

   /**
    * Has no effect unless owner.isAdded() returns true. Marks the fragment stopped and broadcasts
    * command 16. The action string must match the receiver's filter character for character.
    */
   public void onClick(View view) {
      if (owner.isAdded()) {
         owner.stopped = true;
         Intent intent = new Intent("com.pupularapp.abdpminalexercise.countdownservice.receiver");
         intent.putExtra("command", 16);
         owner.getActivity().sendBroadcast(intent);
      }
   }
}
