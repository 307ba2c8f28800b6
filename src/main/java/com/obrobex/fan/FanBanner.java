package com.obrobex.fan;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import unnamed.AdError;
import unnamed.AdLoaderHost;
import unnamed.NativeAdParams;

/**
 * Audience Network banner; the bundle name is the placement id. It fails at once when the SDK
 * could not be initialized, so the next source is tried.
 */
public class FanBanner extends AdLoaderHost {
    AdView adView;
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
        adView = new AdView(activity, placementId, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                if (FanBanner.this.listener != null) {
                    FanBanner.this.listener.onAdLoadFailed(activity, new AdError(getDescription() + ":onError " + adError.getErrorMessage()));
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (FanBanner.this.listener != null) {
                    FanBanner.this.listener.onAdLoaded(activity, adView);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (FanBanner.this.listener != null) {
                    FanBanner.this.listener.onAdLeave(activity);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }

    @Override
    public void destroy(Activity activity) {
        listener = null;
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public String getDescription() {
        return getClass().getSimpleName() + "@" + placementId;
    }
}
