/*
 * Handles a successful Huawei native ad load. The ad is stored on its HuaweiNativeBannerAd, and a
 * view is inflated from that banner's layout id. The listener then gets either that view or a load
 * failure.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.huawei.hms.ads.nativead.NativeAd;

/**
 * Keeps the loaded Huawei native ad on its banner and hands the built view to the listener.
 */
class NativeLoadedListener implements NativeAd.NativeAdLoadedListener {
    final HuaweiNativeBannerAd owner;
    final Activity activity;
    final AdLoaderHost.NativeLoadListener listener;

    NativeLoadedListener(HuaweiNativeBannerAd owner, Activity activity, AdLoaderHost.NativeLoadListener listener) {
        this.owner = owner;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdLogger.getInstance().log(activity, "HuaweiNativeBanner:onNativeAdLoaded");
        // Stored before the view is built, so the banner keeps the ad even when inflation returns
        // null.
        owner.nativeAd = nativeAd;
        View adView = owner.inflateAdView(activity, owner.layoutId);
        if (adView != null) {
            listener.onAdLoaded(activity, adView);
        } else {
            listener.onAdLoadFailed(activity, new AdError("HuaweiNativeBanner:getAdView failed"));
        }
    }
}
