package com.dralavia.abdominalexercise.frag;

import com.dralavia.abdominalexercise.ads.InterstitialAdManager;

/**
 * Listener whose dismiss callback does nothing.
 */
class EmptyAdListener2 implements InterstitialAdManager.OnDismissListener {
   final RestFragment owner;

   EmptyAdListener2(RestFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public void onDismissed() {
   }
}
