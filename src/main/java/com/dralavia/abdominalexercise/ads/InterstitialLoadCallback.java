package com.dralavia.abdominalexercise.ads;

import unnamed.AdLoader;

/**
 * Passes the loader's success flag straight to the listener given to requestAd.
 */
class InterstitialLoadCallback implements AdLoader.LoadCallback {
    final InterstitialAdManager outer;
    final InterstitialAdManager.OnLoadResultListener callback;

    InterstitialLoadCallback(InterstitialAdManager interstitialAdManager, InterstitialAdManager.OnLoadResultListener onLoadResultListener) {
        this.outer = interstitialAdManager;
        this.callback = onLoadResultListener;
    }

    @Override
    public void onLoadFinished(boolean success) {
        callback.onResult(success);
    }
}
