/*
 * Loads an AdMob interstitial: load keeps the listener, unit id and a fresh request and hands an
 * InterstitialInitCallback to AdmobInitializer, and loadAd creates and loads the ad. show displays
 * it only once it has loaded, and destroy drops both the listener and the ad.
 */
package com.obrobex.admob;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.AdLoaderHost;
import unnamed.NativeAdParams;

/**
 * AdMob interstitial; the bundle name is the unit id.
 */
public class AdmobInterstitial extends AdmobAdapter {
    InterstitialAd interstitialAd;

    @Override
    public void load(Activity activity, NativeAdParams params, AdLoaderHost.NativeLoadListener listener) {
        this.listener = listener;
        adUnitId = params.getBundleHolder().getName();
        adRequest = new AdRequest.Builder().build();
        AdmobInitializer.initialize(activity, new InterstitialInitCallback(this, activity, listener));
    }

    void loadAd(final Activity activity, AdRequest request) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);
        // There is no view to report, so the listener's onAdLoaded gets null; the ad appears full
        // screen through show.
        interstitialAd.setAdListener(events(activity, true, null));
        interstitialAd.loadAd(request);
    }

    @Override
    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public boolean show(Context context) {
        // Covers both an ad not yet created and one still loading; false tells the caller nothing
        // was shown.
        if (!isLoaded()) {
            return false;
        }
        interstitialAd.show();
        return true;
    }

    @Override
    public void destroy(Activity activity) {
        listener = null;
        interstitialAd = null;
    }
}
