package com.obrobex.admob;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import unnamed.AdError;
import unnamed.AdLoaderHost;

/**
 * What AdMob's adapters share: the unit id, the request, the listener that destroy clears, and AdMob's events handed
 * on to that listener.
 */
abstract class AdmobAdapter extends AdLoaderHost {
    AdLoaderHost.NativeLoadListener listener;
    AdRequest adRequest;
    String adUnitId = "";

    /**
     * AdMob's events for listener while it is set; a load is reported, with loadedView, only when reportsLoad.
     */
    AdListener events(final Activity activity, final boolean reportsLoad, final View loadedView) {
        return new AdListener() {
            @Override
            public void onAdLoaded() {
                if (reportsLoad && listener != null) {
                    listener.onAdLoaded(activity, loadedView);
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
        };
    }

    @Override
    public String getDescription() {
        return getClass().getSimpleName() + "@" + adUnitId;
    }
}
