/*
 * Loads an AdMob banner in two steps: load keeps the listener, unit id and a fresh request, then
 * hands a BannerInitCallback to AdmobInitializer. loadAd builds the AdView and loads it, and a
 * successful load hands that view to the listener. pause, resume and destroy act on the view only
 * once it exists.
 */
package com.obrobex.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import unnamed.AdLoaderHost;
import unnamed.NativeAdParams;

/**
 * AdMob standard banner; the bundle name is the unit id.
 */
public class AdmobBanner extends AdmobAdapter {
    AdView adView;

    @Override
    public void load(Activity activity, NativeAdParams params, AdLoaderHost.NativeLoadListener listener) {
        // The listener is set before initialization so that SDK events arriving later reach it;
        // destroy nulls it, which silences them.
        this.listener = listener;
        adUnitId = params.getBundleHolder().getName();
        adRequest = new AdRequest.Builder().build();
        // No ad is requested here; the init callback receives this adapter, the activity and the
        // listener.
        AdmobInitializer.initialize(activity, new BannerInitCallback(this, activity, listener));
    }

    void loadAd(final Activity activity, AdRequest request) {
        adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.BANNER);
        // With true, onAdLoaded passes this view to the listener for placement.
        adView.setAdListener(events(activity, true, adView));
        adView.loadAd(request);
    }

    @Override
    public void pause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void resume() {
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void destroy(Activity activity) {
        listener = null;
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
