/*
 * Dismiss callback for the rest screen's interstitial: it keeps a reference to its RestFragment
 * but does nothing once the ad closes.
 */
package com.dralavia.abdominalexercise.frag;

import com.dralavia.abdominalexercise.ads.InterstitialAdManager;

/**
 * Listener whose dismiss callback does nothing.
 */
class RestEmptyAdListener implements InterstitialAdManager.OnDismissListener {
   final RestFragment owner;

   RestEmptyAdListener(RestFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public void onDismissed() {
   }
}
