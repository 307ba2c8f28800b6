/*
 * Finishes the splash activity once its app open ad is dismissed: the activity passes itself in,
 * and onAppOpenAdClosed logs the event and calls finish on it.
 */
package com.obrobex.admob.activity;

import com.google.android.gms.ads.appopen.AppOpenAdPresentationCallback;

import unnamed.AdLogger;

class AdmobSplashCallback extends AppOpenAdPresentationCallback {
    final AdmobSplashAdActivity activity;

    AdmobSplashCallback(AdmobSplashAdActivity admobSplashAdActivity) {
        this.activity = admobSplashAdActivity;
    }

    @Override
    public void onAppOpenAdClosed() {
        AdLogger.getInstance().log(activity, "onAppOpenAdClosed");
        activity.finish();
    }
}
