package com.dralavia.abdominalexercise.frag;

import com.dralavia.abdominalexercise.ads.VerticalAppAd;

/**
 * Listener whose dismiss callback does nothing.
 */
class EmptyAdListener2 implements VerticalAppAd.Listener {
   final RestFragment owner;

   EmptyAdListener2(RestFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public void onDismissed() {
   }
}
