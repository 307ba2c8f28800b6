package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.dralavia.abdominalexercise.ads.BannerAds;
import com.dralavia.abdominalexercise.ads.BaseBannerAds;

/**
 * A banner that loads while the rest screen is up is shown in its ad card.
 */
class InterstitialAdListener implements BaseBannerAds.OnAdReadyListener {
    final RestFragment owner;

    InterstitialAdListener(RestFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onAdReady() {
        if (!owner.isAdded()) {
            return;
        }
        if (BannerAds.getInstance().showCachedAd(owner.activity, owner.adCard)) {
            owner.adCard.setVisibility(View.VISIBLE);
            owner.checkWeightDialog(true);
        }
    }
}
