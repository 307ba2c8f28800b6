/*
 * Adapts HMS interstitial ad callbacks to an AdLoaderHost.NativeLoadListener for one activity.
 * Each callback is first logged through AdLogger with the activity's application context, and
 * then, if a listener was given, forwarded as the matching listener call. Impressions and clicks
 * are only logged and are not forwarded.
 */
package unnamed;

import android.app.Activity;

import com.huawei.hms.ads.AdListener;

class HuaweiInterstitialListener extends AdListener {
    final Activity activity;
    final AdLoaderHost.NativeLoadListener listener;
    final HuaweiInterstitial owner;

    HuaweiInterstitialListener(HuaweiInterstitial huaweiInterstitial, Activity activity, AdLoaderHost.NativeLoadListener nativeLoadListener) {
        this.owner = huaweiInterstitial;
        this.activity = activity;
        this.listener = nativeLoadListener;
    }

    @Override
    public void onAdLoaded() {
        AdLogger.getInstance().log(this.activity.getApplicationContext(), "HuaweiInterstitial:onAdLoaded");
        if (this.listener != null) {
            // An interstitial has no view to pass on, so null is sent as the view.
            this.listener.onAdLoaded(this.activity, null);
        }
    }

    @Override
    public void onAdFailed(int i) {
        AdLogger.getInstance().log(this.activity.getApplicationContext(), "HuaweiInterstitial:onRewardAdFailedToLoad:" + i);
        if (this.listener != null) {
            // The numeric HMS error code is carried only as text inside the AdError message.
            this.listener.onAdLoadFailed(this.activity, new AdError("HuaweiInterstitial:onAdFailedToLoad, error code : " + i));
        }
    }

    @Override
    public void onAdOpened() {
        AdLogger.getInstance().log(this.activity.getApplicationContext(), "HuaweiInterstitial:onAdOpened");
        if (this.listener != null) {
            this.listener.onAdOpened(this.activity);
        }
    }

    @Override
    public void onAdImpression() {
        AdLogger.getInstance().log(this.activity.getApplicationContext(), "HuaweiInterstitial:onAdImpression");
    }

    @Override
    public void onAdLeave() {
        AdLogger.getInstance().log(this.activity.getApplicationContext(), "HuaweiInterstitial:onAdLeave");
        if (this.listener != null) {
            this.listener.onAdLeave(this.activity);
        }
    }

    @Override
    public void onAdClicked() {
        AdLogger.getInstance().log(this.activity.getApplicationContext(), "HuaweiInterstitial:onAdClicked");
    }

    @Override
    public void onAdClosed() {
        AdLogger.getInstance().log(this.activity.getApplicationContext(), "HuaweiInterstitial:onAdClosed");
        if (this.listener != null) {
            this.listener.onAdClosed(this.activity);
        }
    }
}
