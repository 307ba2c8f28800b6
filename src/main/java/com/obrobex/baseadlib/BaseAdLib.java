package com.obrobex.baseadlib;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.ads.consent.ConsentInformation;
import com.obrobex.config.AdConfig;

/**
 * Start-up of the ad library: asks for the user's consent status, whose region answer
 * ConsentUpdateListener stores.
 */
public class BaseAdLib {

    public static void init(Context context) {
        ConsentInformation.getInstance(context).requestConsentInfoUpdate(
                new String[]{AdConfig.getPublisherId(context)}, new ConsentUpdateListener(context));
    }

    /**
     * True for a release build, false for a debuggable one.
     */
    public static boolean check(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }
}
