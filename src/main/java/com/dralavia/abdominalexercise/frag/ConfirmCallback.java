/*
 * Holds a list position and, once the interstitial manager reports its result, opens that exercise
 * directly only when no ad was shown.
 */
package com.dralavia.abdominalexercise.frag;

import unnamed.BaseInterstitialManager;

class ConfirmCallback implements BaseInterstitialManager.ShowCallback {
    final WorkoutTabFragment fragment;
    final int position;

    ConfirmCallback(WorkoutTabFragment fragment, int selectedIndex) {
        this.fragment = fragment;
        this.position = selectedIndex;
    }

    @Override
    public void onResult(boolean showAd) {
        if (!showAd) {
            fragment.openExercise(position);
        }
    }
}
