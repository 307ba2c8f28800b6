/*
 * Loads a Huawei interstitial through AdLoaderHost's load and reports the outcome through a
 * HuaweiInterstitialListener. The ad is shown later, and only on an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

/**
 * Huawei interstitial; the bundle name is the ad id. It fails at once off a Huawei device, so the
 * next source is tried.
 */
public class HuaweiInterstitial extends AdLoaderHost {
    InterstitialAd interstitialAd;
    String adId = "";

    @Override
    public void load(Activity activity, NativeAdParams params, AdLoaderHost.NativeLoadListener listener) {
        // The id is read before the support check, so getDescription names it even when loading
        // fails.
        adId = params.getBundleHolder().getName();
        if (!HuaweiSdkChecker.isSupported(activity.getApplicationContext())) {
            listener.onAdLoadFailed(activity, new AdError("HuaweiInterstitial:min SDK need >= 19 or no com.huawei.hwid"));
            // Returning here leaves interstitialAd as it was, so isLoaded stays false after a
            // failed first load.
            return;
        }
        interstitialAd = new InterstitialAd(activity.getApplicationContext());
        interstitialAd.setAdId(adId);
        interstitialAd.setAdListener(new HuaweiInterstitialListener(this, activity, listener));
        interstitialAd.loadAd(new AdParam.Builder().build());
    }

    @Override
    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public boolean show(Context context) {
        // Returns false without showing when nothing is loaded or the context is not an Activity.
        if (!isLoaded() || !(context instanceof Activity)) {
            return false;
        }
        interstitialAd.show((Activity) context);
        return true;
    }

    @Override
    public void destroy(Activity activity) {
        // Dropping the reference makes isLoaded false and show return false from then on.
        interstitialAd = null;
    }

    @Override
    public String getDescription() {
        return "HuaweiInterstitial@" + formatAdId(adId);
    }
}
