package com.obrobex.fan;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;

import unnamed.AdError;
import unnamed.AdLoaderHost;
import unnamed.NativeAdParams;

/**
 * What the Audience Network adapters share: the placement id (the bundle name), the listener that destroy clears, the
 * failure when the SDK could not be initialized, and the SDK's events handed on to the listener.
 */
abstract class FanAdapter extends AdLoaderHost {
    AdLoaderHost.NativeLoadListener listener;
    String placementId = "";

    /**
     * Keeps the listener and placement id; false, after telling the listener, when Audience Network is not initialized.
     */
    boolean begin(Activity activity, NativeAdParams params, AdLoaderHost.NativeLoadListener listener) {
        this.listener = listener;
        placementId = params.getBundleHolder().getName();
        if (!FanAdManager.initAudienceNetwork(activity)) {
            listener.onAdLoadFailed(activity, new AdError(getDescription() + ":Audience Network is not initialized"));
            return false;
        }
        return true;
    }

    /**
     * The SDK's events for listener while it is set; a load is reported with loadedView.
     */
    InterstitialAdListener events(final Activity activity, final View loadedView) {
        return new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                if (listener != null) {
                    listener.onAdOpened(activity);
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (listener != null) {
                    listener.onAdClosed(activity);
                }
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                if (listener != null) {
                    listener.onAdLoadFailed(activity, new AdError(getDescription() + ":onError " + adError.getErrorMessage()));
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (listener != null) {
                    listener.onAdLoaded(activity, loadedView);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (listener != null) {
                    listener.onAdLeave(activity);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
    }

    @Override
    public String getDescription() {
        return getClass().getSimpleName() + "@" + placementId;
    }
}
