/*
 * Receives the interstitial dismissal for an ExerciseFragment and deliberately does nothing with
 * it; it only stores the owner.
 */
package com.dralavia.abdominalexercise.frag;

import com.dralavia.abdominalexercise.ads.InterstitialAdManager;

class EmptyAdListener implements InterstitialAdManager.OnDismissListener {
    final ExerciseFragment owner;

    EmptyAdListener(ExerciseFragment frag) {
        this.owner = frag;
    }

    @Override
    public void onDismissed() {

    }
}
