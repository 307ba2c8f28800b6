/*
 * An initializer listener that, once initialization completes, starts loading its FanInterstitial
 * with the callback it was given when created.
 */
package com.obrobex.fan;

import unnamed.AdLoader;
import unnamed.SdkInitializer;

class FanCompletionCallback implements SdkInitializer.Listener {
    final FanInterstitial owner;
    final AdLoader.LoadCallback callback;

    FanCompletionCallback(FanInterstitial owner, AdLoader.LoadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        owner.loadAd(callback);
    }
}
