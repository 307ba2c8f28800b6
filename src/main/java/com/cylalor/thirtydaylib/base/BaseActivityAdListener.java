/*
 * Callback that puts a loaded banner into the owning activity's ad container and tears the ad down
 * once it is clicked.
 */
package com.cylalor.thirtydaylib.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import unnamed.AdError;
import unnamed.AdListener;

class BaseActivityAdListener extends AdListener {
    final BaseActivity activity;

    BaseActivityAdListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Context context, View bannerView) {
        // A null banner leaves the current ad in place.
        if (bannerView != null) {
            activity.adLayout.removeAllViews();
            activity.adLayout.addView(bannerView);
        }
    }

    @Override
    public void onAdFailed(Context context, AdError adError) {
    }

    @Override
    public void onAdClicked(Context context) {
        if (activity.adLayout != null) {
            activity.adLayout.removeAllViews();
        }
        // The controller is destroyed only when the callback's context is an Activity.
        if ((context instanceof Activity)) {
            activity.adManager.destroy((Activity) context);
        }
    }
}
