package com.dralavia.abdominalexercise;

import com.dralavia.abdominalexercise.ads.InterstitialAdManager;

/**
 * Hands the interstitial's outcome on to the result page's listener while the page is still open.
 */
class InterstitialShowCallback implements InterstitialAdManager.OnLoadResultListener {
    final ExerciseResultActivity activity;
    final InterstitialAdManager.OnLoadResultListener listener;

    InterstitialShowCallback(ExerciseResultActivity activity, InterstitialAdManager.OnLoadResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success) {
        if (!activity.isFinishing()) {
            listener.onResult(success);
        }
    }
}
