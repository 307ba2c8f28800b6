// Stand-in for Huawei HMS ads' NativeAd (not served): a native ad whose assets are a plain "Ad" placeholder.
package com.huawei.hms.ads.nativead;

public class NativeAd {
    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    private final String title;

    public NativeAd(String title) {
        this.title = title;
    }

    public String getAdSource() {
        return "Ad";
    }

    public String getTitle() {
        return title;
    }

    public String getCallToAction() {
        return "Open";
    }

    public MediaContent getMediaContent() {
        return new MediaContent() {
        };
    }

    public void destroy() {
    }
}
