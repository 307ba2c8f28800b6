// Stand-in for the maker's VK ad library com.obrobex.vk (not in the tree): the names of its sources, which the ad source filter matches; no ad list builds a VK source.
package com.obrobex.vk;

public class VkAdManager {
    public static final String bannerAdapterName = "com.obrobex.vk.VkBanner";
    public static final String interstitialAdapterName = "com.obrobex.vk.VkInterstitial";
    public static final String nativeAdapterName = "com.obrobex.vk.VkNative";
}
