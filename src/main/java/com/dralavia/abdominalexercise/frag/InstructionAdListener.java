package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.dralavia.abdominalexercise.ads.BannerAds;
import com.dralavia.abdominalexercise.ads.BaseBannerAds;

/**
 * A banner that loads while the info panel is up is shown under the instructions.
 */
class InstructionAdListener implements BaseBannerAds.OnAdReadyListener {
    final ActionInstructionFragment owner;

    InstructionAdListener(ActionInstructionFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onAdReady() {
        if (!owner.isAdded()) {
            return;
        }
        if (BannerAds.getInstance().showCachedAd(owner.activity, owner.adLayout)) {
            owner.adLayout.setVisibility(View.VISIBLE);
        }
    }
}
