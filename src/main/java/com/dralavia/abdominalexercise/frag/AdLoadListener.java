package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.dralavia.abdominalexercise.ads.BannerAds;
import com.dralavia.abdominalexercise.ads.BaseBannerAds;

/**
 * When the banner is ready, shows it in the owner's ad card. Nothing happens when isAdded() returns
 * false, and exceptions are only printed.
 */
class AdLoadListener implements BaseBannerAds.OnAdReadyListener {
    final ExerciseFragment owner;

    AdLoadListener(ExerciseFragment frag) {
        this.owner = frag;
    }

    @Override
    public void onAdReady() {
        try {
            if(!owner.isAdded()) return;
            owner.adCard.setVisibility(View.VISIBLE);
            BannerAds.getInstance().showCachedAd(owner.activity, owner.adCard);
            owner.showAdIfNeeded(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
