// Stand-in for Google Mobile Ads' AppOpenAdPresentationCallback (not served).
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAdPresentationCallback {
    public void onAppOpenAdClosed() {
    }
}
