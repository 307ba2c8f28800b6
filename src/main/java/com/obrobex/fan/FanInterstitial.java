package com.obrobex.fan;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.InterstitialAd;

import unnamed.AdLoaderHost;
import unnamed.NativeAdParams;

/**
 * Audience Network interstitial; the bundle name is the placement id. It fails at once when the
 * SDK could not be initialized, so the next source is tried.
 */
public class FanInterstitial extends FanAdapter {
    InterstitialAd interstitialAd;

    @Override
    public void load(final Activity activity, NativeAdParams params, AdLoaderHost.NativeLoadListener listener) {
        if (!begin(activity, params, listener)) {
            return;
        }
        interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.setAdListener(events(activity, null));
        interstitialAd.loadAd();
    }

    @Override
    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    @Override
    public boolean show(Context context) {
        return isLoaded() && interstitialAd.show();
    }

    @Override
    public void destroy(Activity activity) {
        listener = null;
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
