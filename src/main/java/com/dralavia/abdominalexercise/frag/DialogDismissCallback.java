/*
 * When the interstitial is closed, opens the exercise at position 0 of the workout tab fragment.
 */
package com.dralavia.abdominalexercise.frag;

import unnamed.BaseInterstitialManager;

class DialogDismissCallback implements BaseInterstitialManager.CloseCallback {
    final WorkoutTabFragment fragment;

    DialogDismissCallback(WorkoutTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClosed() {
        fragment.openExercise(0);
    }
}
