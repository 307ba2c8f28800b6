package com.obrobex.admob;

/**
 * AdMob full-screen rewarded ad; it loads and shows like the interstitial.
 */
public class AdmobRewardedAd extends AdmobInterstitial {
}
