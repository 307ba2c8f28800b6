/*
 * Decides once per process whether the Audience Network SDK may be used, and exposes the adapter
 * class names that the source filters match against. The first call to initAudienceNetwork records
 * its outcome in the shared initState, and later calls only read that outcome.
 */
package com.obrobex.fan;

import android.content.Context;
import android.os.Build;

import com.facebook.ads.AudienceNetworkAds;

import unnamed.AppInstallChecker;

public class FanAdManager {

    // Global Init
    public static int initState = 0;
    /**
     * initState is 0 until the first call, then 1 for usable or -1 for unusable, and it is never
     * reset here. The SDK counts as usable if it is already initialized, or if one of the four
     * listed packages is installed, in which case it is initialized with the application context.
     * Below API 17 it is always unusable.
     */
    public static boolean initAudienceNetwork(Context context) {
        if (initState == 0) {
            // Facebook ads need API 17 or higher
            if (Build.VERSION.SDK_INT > 16) {
                if (AudienceNetworkAds.isInitialized(context)) {
                    initState = 1;
                } else {
                    boolean isAppInstalled = AppInstallChecker.isInstalled(context, "com.facebook.katana")
                            || AppInstallChecker.isInstalled(context, "com.facebook.lite")
                            || AppInstallChecker.isInstalled(context, "com.facebook.orca")
                            || AppInstallChecker.isInstalled(context, "com.instagram.android");
                    if (isAppInstalled) {
                        initState = 1;
                        AudienceNetworkAds.initialize(context.getApplicationContext());
                    } else {
                        initState = -1;
                    }
                }
            } else {
                initState = -1;
            }
        }
        return initState == 1;
    }

    /**
     * Fully qualified adapter class names, compared by AdSourceFilter.findSource against each
     * source's getClassName().
     */
    public final static String bannerAdapterName = FanBanner.class.getName();
    public final static String nativeAdapterName = FanNativeBanner.class.getName();
    public final static String videoAdapterName = FanNative.class.getName();
    public final static String interstitialAdapterName = FanInterstitial.class.getName();
    public final static String rewardAdapterName = FanReward.class.getName();
}
