/*
 * Guards one-time start-up of the Mobile Ads SDK with two static flags and reports each outcome
 * through an InitResultListener. A call made while start-up is in flight gets false at once. The
 * first call starts the SDK and leaves InitCallbackWrapper to settle the flags, and later calls
 * get true immediately. It also exposes the adapter classes' names as strings.
 */
package com.obrobex.admob;

import android.content.Context;

public class AdmobInitializer {
    public static final String bannerClassName;
    public static final String nativeBannerClassName;
    public static final String unifiedAdapterClassName;
    public static final String interstitialClassName;
    public static final String rewardedClassName;
    /**
     * Stays true from the SDK call until InitCallbackWrapper or the catch block clears it.
     */
    static boolean initializing = false;
    static boolean initialized = false;

    static {
        bannerClassName = AdmobBanner.class.getName();
        nativeBannerClassName = AdmobNativeBanner.class.getName();
        unifiedAdapterClassName = AdmobUnifiedAd.class.getName();
        interstitialClassName = AdmobInterstitial.class.getName();
        rewardedClassName = AdmobRewardedAd.class.getName();
    }

    public static void initialize(final Context context, final InitResultListener initResultListener) {
        // A concurrent caller is not queued; it is told false and must retry later.
        if (AdmobInitializer.initializing) {
            if (initResultListener != null) {
                initResultListener.onInitResult(false);
            }
            return;
        }
        AdmobInitializer.initializing = true;
        if (!AdmobInitializer.initialized) {
            try {
                // Returns without clearing initializing, because the wrapper clears it on
                // completion.
                com.google.android.gms.ads.MobileAds.initialize(context.getApplicationContext(), new InitCallbackWrapper(initResultListener));
                return;
            } catch (Throwable t) {
                t.printStackTrace();
                AdmobInitializer.initializing = false;
                if (initResultListener != null) {
                    initResultListener.onInitResult(false);
                }
                return;
            }
        }
        AdmobInitializer.initializing = false;
        if (initResultListener != null) {
            initResultListener.onInitResult(true);
        }
    }

}
