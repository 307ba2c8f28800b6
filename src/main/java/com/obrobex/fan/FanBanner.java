package com.obrobex.fan;

import android.app.Activity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import unnamed.AdLoaderHost;
import unnamed.NativeAdParams;

/**
 * Audience Network banner; the bundle name is the placement id. It fails at once when the SDK
 * could not be initialized, so the next source is tried.
 */
public class FanBanner extends FanAdapter {
    AdView adView;

    @Override
    public void load(final Activity activity, NativeAdParams params, AdLoaderHost.NativeLoadListener listener) {
        if (!begin(activity, params, listener)) {
            return;
        }
        adView = new AdView(activity, placementId, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(events(activity, adView));
        adView.loadAd();
    }

    @Override
    public void destroy(Activity activity) {
        listener = null;
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
