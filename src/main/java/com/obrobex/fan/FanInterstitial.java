package com.obrobex.fan;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import unnamed.AdError;
import unnamed.AdLoaderHost;
import unnamed.NativeAdParams;

/**
 * Audience Network interstitial; the bundle name is the placement id. It fails at once when the
 * SDK could not be initialized, so the next source is tried.
 */
public class FanInterstitial extends AdLoaderHost {
    InterstitialAd interstitialAd;
    AdLoaderHost.NativeLoadListener listener;
    String placementId = "";

    @Override
    public void load(final Activity activity, NativeAdParams params, AdLoaderHost.NativeLoadListener listener) {
        this.listener = listener;
        placementId = params.getBundleHolder().getName();
        if (!FanAdManager.initAudienceNetwork(activity)) {
            listener.onAdLoadFailed(activity, new AdError(getDescription() + ":Audience Network is not initialized"));
            return;
        }
        interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                if (FanInterstitial.this.listener != null) {
                    FanInterstitial.this.listener.onAdOpened(activity);
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (FanInterstitial.this.listener != null) {
                    FanInterstitial.this.listener.onAdClosed(activity);
                }
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                if (FanInterstitial.this.listener != null) {
                    FanInterstitial.this.listener.onAdLoadFailed(activity, new AdError(getDescription() + ":onError " + adError.getErrorMessage()));
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (FanInterstitial.this.listener != null) {
                    FanInterstitial.this.listener.onAdLoaded(activity, null);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (FanInterstitial.this.listener != null) {
                    FanInterstitial.this.listener.onAdLeave(activity);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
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

    @Override
    public String getDescription() {
        return getClass().getSimpleName() + "@" + placementId;
    }
}
