// Stand-in for Facebook Audience Network's AudienceNetworkAds (not served): initializing marks the SDK initialized.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized = false;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
