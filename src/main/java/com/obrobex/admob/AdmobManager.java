package com.obrobex.admob;

import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Holds the app-open ad that the splash ad screen shows.
 */
public class AdmobManager {
    private static AdmobManager instance;
    private AppOpenAd appOpenAd;

    public static synchronized AdmobManager getInstance() {
        if (instance == null) {
            instance = new AdmobManager();
        }
        return instance;
    }

    public AppOpenAd getAppOpenAd() {
        return appOpenAd;
    }
}
