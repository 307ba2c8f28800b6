package com.obrobex.admob;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.AdError;
import unnamed.AdLoaderHost;
import unnamed.NativeAdParams;

/**
 * AdMob interstitial; the bundle name is the unit id.
 */
public class AdmobInterstitial extends AdLoaderHost {
    InterstitialAd interstitialAd;
    AdLoaderHost.NativeLoadListener listener;
    AdRequest adRequest;
    String adUnitId = "";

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
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded(activity, null);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (listener != null) {
                    listener.onAdLoadFailed(activity, new AdError(getDescription() + ":onAdFailedToLoad errorCode:" + errorCode));
                }
            }

            @Override
            public void onAdOpened() {
                if (listener != null) {
                    listener.onAdOpened(activity);
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed(activity);
                }
            }

            @Override
            public void onAdLeftApplication() {
                if (listener != null) {
                    listener.onAdLeave(activity);
                }
            }
        });
        interstitialAd.loadAd(request);
    }

    @Override
    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public boolean show(Context context) {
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

    @Override
    public String getDescription() {
        return getClass().getSimpleName() + "@" + adUnitId;
    }
}
