/*
 * Runs on the UI thread after initialization. On success it loads the interstitial with its stored
 * request, and otherwise it tells the listener that the SDK is not ready.
 */
package com.obrobex.admob;

import unnamed.AdError;

class InterstitialLoadTask implements Runnable {
    final InterstitialInitCallback owner;
    final boolean success;

    InterstitialLoadTask(InterstitialInitCallback owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            InterstitialInitCallback owner = this.owner;
            AdmobInterstitial interstitial = owner.interstitial;
            interstitial.loadAd(owner.activity, interstitial.adRequest);
        } else {
            InterstitialInitCallback owner = this.owner;
            // A null listener means the failure goes unreported and no load is attempted.
            if (owner.listener != null) {
                owner.listener.onAdLoadFailed(owner.activity, new AdError("AdmobInterstitial:Admob has not been inited or is initing"));
            }
        }
    }
}
