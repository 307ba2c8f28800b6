// Stand-in for Huawei HMS ads' NativeAdLoader (not served): a load answers on the main thread with a placeholder ad (an empty ad id fails as an invalid request).
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {
    private final String adId;
    private final NativeAd.NativeAdLoadedListener loadedListener;
    private final AdListener adListener;

    private NativeAdLoader(String adId, NativeAd.NativeAdLoadedListener loadedListener, AdListener adListener) {
        this.adId = adId;
        this.loadedListener = loadedListener;
        this.adListener = adListener;
    }

    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adId == null || adId.length() == 0) {
                    if (adListener != null) {
                        adListener.onAdFailed(AdParam.ErrorCode.INVALID_REQUEST);
                    }
                    return;
                }
                if (loadedListener != null) {
                    // The placeholder ad's title is the ad id, where a served HMS ad takes its
                    // title from the ad's content.
                    loadedListener.onNativeAdLoaded(new NativeAd(adId));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public static class Builder {
        private final String adId;
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener;

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(adId, loadedListener, adListener);
        }
    }
}
