package com.dralavia.abdominalexercise;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import unnamed.AdError;
import unnamed.AdListener;

/**
 * Shows loaded banners in the activity's banner_container.
 */
class AdListListener extends AdListener {
    final BaseActivity activity;

    AdListListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Context context, View bannerView) {
        if (bannerView != null && activity.bannerContainer != null) {
            // Only one banner is shown at a time; a new one replaces the old.
            activity.bannerContainer.removeAllViews();
            activity.bannerContainer.addView(bannerView);
        }
    }

    @Override
    public void onAdFailed(Context context, AdError adError) {
    }

    /**
     * A click empties banner_container and destroys the controller when the context is an
     * Activity.
     */
    @Override
    public void onAdClicked(Context context) {
        if (activity.bannerContainer != null) {
            activity.bannerContainer.removeAllViews();
        }
        if (context instanceof Activity && activity.adController != null) {
            activity.adController.destroy((Activity) context);
        }
    }
}
