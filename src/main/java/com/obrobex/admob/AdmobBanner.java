package com.obrobex.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import unnamed.AdError;
import unnamed.AdLoaderHost;
import unnamed.NativeAdParams;

/**
 * AdMob standard banner; the bundle name is the unit id.
 */
public class AdmobBanner extends AdLoaderHost {
    AdView adView;
    AdLoaderHost.NativeLoadListener listener;
    AdRequest adRequest;
    String adUnitId = "";

    @Override
    public void load(Activity activity, NativeAdParams params, AdLoaderHost.NativeLoadListener listener) {
        this.listener = listener;
        adUnitId = params.getBundleHolder().getName();
        adRequest = new AdRequest.Builder().build();
        AdmobInitializer.initialize(activity, new BannerInitCallback(this, activity, listener));
    }

    void loadAd(final Activity activity, AdRequest request) {
        adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded(activity, adView);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (listener != null) {
                    listener.onAdLoadFailed(activity, new AdError(getDescription() + ":onAdFailedToLoad errorCode:" + errorCode));
                }
            }

            @Override
            public void onAdOpened() {
                if (listener != null) {
                    listener.onAdOpened(activity);
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed(activity);
                }
            }

            @Override
            public void onAdLeftApplication() {
                if (listener != null) {
                    listener.onAdLeave(activity);
                }
            }
        });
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

    @Override
    public String getDescription() {
        return getClass().getSimpleName() + "@" + adUnitId;
    }
}
