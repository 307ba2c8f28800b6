/*
 * Relays a Huawei native ad's failure and click callbacks to an AdLoaderHost.NativeLoadListener,
 * logging each one through AdLogger with the activity the ad loads in.
 */
package unnamed;

import android.app.Activity;

import com.huawei.hms.ads.AdListener;

/**
 * Passes a Huawei native ad's failure and clicks on to the listener.
 */
class NativeAdListener extends AdListener {
    final HuaweiNativeBannerAd owner;
    final Activity activity;
    final AdLoaderHost.NativeLoadListener listener;

    NativeAdListener(HuaweiNativeBannerAd owner, Activity activity, AdLoaderHost.NativeLoadListener listener) {
        this.owner = owner;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAdFailed(int errorCode) {
        // The error code goes into both the log entry and the AdError text given to the listener.
        AdLogger.getInstance().log(activity, "HuaweiNativeBanner:onAdFailed:" + errorCode);
        listener.onAdLoadFailed(activity, new AdError("HuaweiNativeBanner:onAdFailed, error code : " + errorCode));
    }

    @Override
    public void onAdClicked() {
        AdLogger.getInstance().log(activity, "HuaweiNativeBanner:onAdClicked");
        listener.onAdLeave(activity);
    }
}
