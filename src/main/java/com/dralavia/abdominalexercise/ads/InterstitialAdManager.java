/*
 * Keeps one interstitial loader and reloads it only when it is missing, not loaded yet, or older
 * than the configured interval, with the load time stored in preferences. Shows go through
 * requestAd, which reports the outcome to a result listener, and the dismiss listener is kept for
 * the closing callback.
 */
package com.dralavia.abdominalexercise.ads;

import android.app.Activity;
import android.content.Context;

import com.obrobex.config.AdConfig;

import unnamed.AdList;
import unnamed.AdSwitches;
import unnamed.AppPrefs;
import unnamed.InterstitialAdLoader;

public abstract class InterstitialAdManager {
    private InterstitialAdLoader currentAd;
    protected OnDismissListener dismissListener;

    public interface OnDismissListener {
        void onDismissed();
    }

    public interface OnLoadResultListener {
        void onResult(boolean success);
    }

    public abstract AdList createAdList(Context context);

    public abstract void clearState();

    public void loadAd(Activity activity, OnDismissListener dismissListener) {
        if (AppPrefs.getBoolean2(activity, "remove_ads", false)) {
            return;
        }

        // A ready ad is only replaced once the reload interval has passed.
        if (currentAd != null && currentAd.isLoaded()) {
            if (!isReloadDue(activity)) {
                return;
            }
            // Only the old loader goes; destroyAd would also drop the singleton this call runs on.
            currentAd.destroy(activity);
        }

        // A null listener keeps the previous one, which lets reloadAd pass the stored listener
        // back through.
        if (dismissListener != null) {
            this.dismissListener = dismissListener;
        }

        currentAd = new InterstitialAdLoader(activity, createAdList(activity), AdSwitches.DEFAULT_SOURCE);
        AppPrefs.setLong(activity, "last_interstitial_ad_load_time", System.currentTimeMillis());
    }

    public void reloadAd(Activity activity) {
        loadAd(activity, dismissListener);
    }

    public boolean isAdReady() {
        if (currentAd != null) {
            return currentAd.isLoaded();
        }
        return false;
    }

    /**
     * Example: a last load at 100000 ms with an interval of 30000 is due at 130001 but not at
     * 130000; a missing time reads as 0.
     */
    private boolean isReloadDue(Context context) {
        long lastLoadTime = AppPrefs.getLong2(context, "last_interstitial_ad_load_time", 0L);
        long interval = AdConfig.getInterstitialLoadInterval(context);
        return System.currentTimeMillis() - lastLoadTime > interval;
    }

    /**
     * Without a loader the listener hears false at once; otherwise the loader decides and
     * InterstitialLoadCallback relays its result.
     */
    public void requestAd(Context context, OnLoadResultListener onLoadResultListener) {
        if (currentAd != null) {
            currentAd.show(context, new InterstitialLoadCallback(this, onLoadResultListener));
        } else {
            onLoadResultListener.onResult(false);
        }
    }

    public void destroyAd(Activity activity) {
        if (currentAd != null) {
            currentAd.destroy(activity);
            currentAd = null;
        }
        // For InterstitialAds this clears the singleton, so the next getInstance builds a fresh
        // manager.
        clearState();
    }
}
