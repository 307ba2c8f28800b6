/*
 * Reacts to a banner ad becoming ready by showing the instruction fragment's ad container and
 * filling it with the cached banner, doing nothing when that container is null.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.dralavia.abdominalexercise.ads.BannerAds;
import com.dralavia.abdominalexercise.ads.BaseBannerAds;

class AdLoadedCallback implements BaseBannerAds.OnAdReadyListener {
    final ActionInstructionFragment fragment;

    AdLoadedCallback(ActionInstructionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdReady() {
        if (this.fragment.adLayout != null) {
            this.fragment.adLayout.setVisibility(View.VISIBLE);
            BannerAds.getInstance().showCachedAd(this.fragment.getActivity(), this.fragment.adLayout);
        }
    }
}
