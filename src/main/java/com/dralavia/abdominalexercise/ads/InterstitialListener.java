/*
 * Ad callbacks for interstitials made by InterstitialAds: clicks are logged to analytics with the
 * owner's label, closing calls the owner's dismiss listener if one is set, and failures and
 * openings are ignored.
 */
package com.dralavia.abdominalexercise.ads;

import android.content.Context;

import unnamed.AdError;
import unnamed.AdListener;
import unnamed.AnalyticsLogger;

class InterstitialListener extends AdListener {
    final InterstitialAds owner;

    InterstitialListener(InterstitialAds interstitialAds) {
        this.owner = interstitialAds;
    }

    @Override
    public void onAdFailed(Context context, AdError adError) {
    }

    @Override
    public void onAdClicked(Context context) {
        AnalyticsLogger.logEvent(context, "InterstitialAD", "Full Screen", "click", owner.getAnalyticsLabel());
    }

    @Override
    public void onAdOpened(Context context) {
    }

    @Override
    public void onAdClosed(Context context) {
        if (owner.dismissListener != null) {
            owner.dismissListener.onDismissed();
        }
    }
}
