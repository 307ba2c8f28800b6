package com.obrobex.fan;

/**
 * Audience Network full-screen rewarded ad; it loads and shows like the interstitial.
 */
public class FanReward extends FanInterstitial {
}
