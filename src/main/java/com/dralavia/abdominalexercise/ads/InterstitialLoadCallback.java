/*
 * Adapter from the loader's show callback to the manager's OnLoadResultListener that forwards the
 * success flag unchanged; the listener must be non-null, since it is called without a check.
 */
package com.dralavia.abdominalexercise.ads;

import unnamed.BaseInterstitialManager;

class InterstitialLoadCallback implements BaseInterstitialManager.ShowCallback {
    final InterstitialAdManager outer;
    final InterstitialAdManager.OnLoadResultListener callback;

    InterstitialLoadCallback(InterstitialAdManager interstitialAdManager, InterstitialAdManager.OnLoadResultListener onLoadResultListener) {
        this.outer = interstitialAdManager;
        this.callback = onLoadResultListener;
    }

    @Override
    public void onResult(boolean success) {
        callback.onResult(success);
    }
}
