/*
 * Singleton interstitial manager whose ad list uses result-page ads from AdConfig and registers
 * InterstitialListener; its clearState drops the instance, so after destroyAd the next getInstance
 * returns a new manager.
 */
package com.dralavia.abdominalexercise.ads;

import android.content.Context;

import com.obrobex.config.AdConfig;

import unnamed.AdList;
import unnamed.AdUtils;

public class InterstitialAds extends InterstitialAdManager {
    private static InterstitialAds instance;

    public static synchronized InterstitialAds getInstance() {
        InterstitialAds interstitialAds;
        synchronized (InterstitialAds.class) {
            if (instance == null) {
                instance = new InterstitialAds();
            }
            interstitialAds = instance;
        }
        return interstitialAds;
    }

    @Override
    public void clearState() {
        instance = null;
    }

    @Override
    public AdList createAdList(Context context) {
        AdList list = new AdList(new InterstitialListener(this));
        list.addAll(AdConfig.getResultPageAds(context, AdUtils.getInterstitialPlacement()));
        return list;
    }

    public String getAnalyticsLabel() {
        // Fixed label that InterstitialListener attaches to its click analytics event.
        return "\u8fd0\u52a8\u7ed3\u675f";
    }
}
