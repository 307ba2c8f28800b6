/*
 * Handles a loaded unified native ad. It stores the ad on the native banner, logs the event and
 * builds a view from the banner's layout. It then gives that view, or a failure, to the banner's
 * listener.
 */
package com.obrobex.admob;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import unnamed.AdLoaderHost;
import unnamed.AdLogger;
import unnamed.AdError;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final AdmobNativeBanner nativeBanner;
    final Activity activity;

    NativeAdLoadedListener(AdmobNativeBanner nativeBanner, Activity activity) {
        this.nativeBanner = nativeBanner;
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(final UnifiedNativeAd ad) {
        // Stored before the view is built, so the ad stays on the banner even when getAdView
        // returns null.
        this.nativeBanner.nativeAd = ad;
        AdLogger.getInstance().log(this.activity, "AdmobNativeBanner:onUnifiedNativeAdLoaded");
        final AdmobNativeBanner nativeBanner = this.nativeBanner;
        final View adView = nativeBanner.getAdView(this.activity, nativeBanner.adLayout, ad);
        // Read when the ad arrives rather than at construction, so the banner's current listener
        // is notified.
        final AdLoaderHost.NativeLoadListener listener = this.nativeBanner.listener;
        if (listener != null) {
            if (adView != null) {
                listener.onAdLoaded(this.activity, adView);
            } else {
                listener.onAdLoadFailed(this.activity, new AdError("AdmobNativeBanner:getAdView failed"));
            }
        }
    }
}
