// Stand-in for Google Mobile Ads' AppOpenAd (not served): a loaded app-open ad.
package com.google.android.gms.ads.appopen;

public class AppOpenAd {
}
