// Stand-in for Huawei HMS ads' AdListener (not served): the events an ad reports.
package com.huawei.hms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdImpression() {
    }

    public void onAdLeave() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
