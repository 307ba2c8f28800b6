/*
 * Callback for the preload request of BaseBannerAds: a loaded ad view is parked in
 * preloadContainer until showCachedAd promotes it, and closing an ad detaches the shown banner
 * and, given an Activity, destroys both ads.
 */
package com.dralavia.abdominalexercise.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AdError;
import unnamed.AdListener;

class BannerAdListener extends AdListener {
    final BaseBannerAds owner;

    BannerAdListener(BaseBannerAds baseBannerAds) {
        this.owner = baseBannerAds;
    }

    @Override
    public void onAdFailed(Context context, AdError adError) {
    }

    @Override
    public void onAdLoaded(Context context, View adView) {
        owner.preloadContainer = (ViewGroup) adView;
    }

    @Override
    public void onAdClosed(Context context) {
        owner.clearContainer();
        if (context instanceof Activity) {
            owner.destroy((Activity) context);
        }
    }
}
