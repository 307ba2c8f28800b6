// Stand-in for Google Mobile Ads' AppOpenAdView (not served): shows a plain "Ad" placeholder for its app-open ad, and a tap closes it.
package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AppOpenAdView extends FrameLayout {
    private AppOpenAdPresentationCallback callback;

    public AppOpenAdView(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.DKGRAY);
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAppOpenAdClosed();
                }
            }
        });
    }

    /**
     * Only the null check is kept: the ad is not stored, so the view shows the same placeholder
     * whatever ad is given.
     */
    public void setAppOpenAd(AppOpenAd appOpenAd) {
        if (appOpenAd == null) {
            throw new IllegalArgumentException("no app open ad");
        }
    }

    public void setAppOpenAdPresentationCallback(AppOpenAdPresentationCallback callback) {
        this.callback = callback;
    }
}
