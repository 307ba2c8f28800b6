/*
 * Callback for the current banner request of BaseBannerAds: the loaded view becomes adContainer
 * and readyListener, if set, is told an ad is ready; closing detaches the banner and, given an
 * Activity, destroys both ads.
 */
package com.dralavia.abdominalexercise.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AdError;
import unnamed.AdListener;

class PreloadBannerAdListener extends AdListener {
    final BaseBannerAds owner;

    PreloadBannerAdListener(BaseBannerAds baseBannerAds) {
        this.owner = baseBannerAds;
    }

    @Override
    public void onAdFailed(Context context, AdError adError) {
    }

    @Override
    public void onAdLoaded(Context context, View adView) {
        owner.adContainer = (ViewGroup) adView;
        if (owner.readyListener != null) {
            owner.readyListener.onAdReady();
        }
    }

    @Override
    public void onAdClosed(Context context) {
        owner.clearContainer();
        if (context instanceof Activity) {
            owner.destroy((Activity) context);
        }
    }
}
