package com.dralavia.abdominalexercise;

import com.dralavia.abdominalexercise.ads.InterstitialAdManager;

/**
 * Once the result page's interstitial has had its turn, shown or not, the confetti starts.
 */
class ResultAdListener implements InterstitialAdManager.OnLoadResultListener {
    final ExerciseResultActivity activity;

    ResultAdListener(ExerciseResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        activity.showConfetti();
    }
}
