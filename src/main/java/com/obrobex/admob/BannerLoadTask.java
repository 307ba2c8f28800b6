/*
 * Runs on the UI thread after initialization. On success it starts the banner load with the
 * banner's stored request, and on failure it reports an AdError to the listener.
 */
package com.obrobex.admob;

import unnamed.AdError;

class BannerLoadTask implements Runnable {
    final BannerInitCallback owner;
    final boolean success;

    BannerLoadTask(BannerInitCallback owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            BannerInitCallback owner = this.owner;
            AdmobBanner banner = owner.banner;
            banner.loadAd(owner.activity, banner.adRequest);
        } else {
            BannerInitCallback owner = this.owner;
            // With no listener the failure is dropped silently and nothing is loaded.
            if (owner.listener != null) {
                owner.listener.onAdLoadFailed(owner.activity, new AdError("AdmobBanner:Admob has not been inited or is initing"));
            }
        }
    }
}
