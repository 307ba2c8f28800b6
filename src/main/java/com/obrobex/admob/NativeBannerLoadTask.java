/*
 * Runs on the UI thread after initialization. On success it loads the native banner with its
 * stored request, and otherwise it reports that the SDK is not ready to the listener.
 */
package com.obrobex.admob;

import unnamed.AdError;

class NativeBannerLoadTask implements Runnable {
    final NativeBannerInitCallback owner;
    final boolean success;

    NativeBannerLoadTask(NativeBannerInitCallback owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            NativeBannerInitCallback owner = this.owner;
            AdmobNativeBanner nativeBanner = owner.nativeBanner;
            nativeBanner.loadAd(owner.activity, nativeBanner.adRequest);
        } else {
            NativeBannerInitCallback owner = this.owner;
            // Without a listener the failure is silently dropped and nothing loads.
            if (owner.listener != null) {
                owner.listener.onAdLoadFailed(owner.activity, new AdError("AdmobNativeBanner:Admob has not been inited or is initing"));
            }
        }
    }
}
