/*
 * Loads an AdMob unified native ad and builds its view from a layout. load reads the unit id and
 * the layout_id extra, then hands a NativeBannerInitCallback to AdmobInitializer. loadAd asks an
 * AdLoader for the ad: NativeAdLoadedListener receives it, and events handles failures, opens and
 * closes. getAdView fills a layout with the ad's headline and body, and destroy drops the listener
 * and destroys the kept native ad.
 */
package com.obrobex.admob;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import unnamed.AdLoaderHost;
import unnamed.BundleHolder;
import unnamed.NativeAdParams;

/**
 * AdMob native ad shown as a banner: the bundle name is the unit id, the optional layout_id extra
 * the layout its view is built from.
 */
public class AdmobNativeBanner extends AdmobAdapter {
    UnifiedNativeAd nativeAd;
    int adLayout;

    @Override
    public void load(Activity activity, NativeAdParams params, AdLoaderHost.NativeLoadListener listener) {
        this.listener = listener;
        BundleHolder bundleHolder = params.getBundleHolder();
        adUnitId = bundleHolder.getName();
        // R resolves to this package's own resource class, since none is imported; a bundle
        // without layout_id falls back to ad_native_banner.
        adLayout = bundleHolder.getExtras().getInt("layout_id", R.layout.ad_native_banner);
        adRequest = new AdRequest.Builder().build();
        AdmobInitializer.initialize(activity, new NativeBannerInitCallback(this, activity, listener));
    }

    void loadAd(final Activity activity, AdRequest request) {
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forUnifiedNativeAd(new NativeAdLoadedListener(this, activity))
                .withAdListener(events(activity, false, null))
                .build();
        adLoader.loadAd(request);
    }

    /**
     * The ad's headline and body in the layout's title and description views; null when the
     * layout can't be built.
     */
    View getAdView(Activity activity, int layoutId, UnifiedNativeAd ad) {
        try {
            // The layout is inflated with no parent, so the caller decides where the view goes. A
            // layout lacking the title or description id just leaves that text unset.
            View adView = LayoutInflater.from(activity).inflate(layoutId, null);
            TextView title = adView.findViewById(R.id.ad_title_textview);
            if (title != null) {
                title.setText(ad.getHeadline());
            }
            TextView description = adView.findViewById(R.id.ad_describe_textview);
            if (description != null) {
                description.setText(ad.getBody());
            }
            return adView;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    @Override
    public void destroy(Activity activity) {
        listener = null;
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
