/*
 * Holds two banner slots, a current one and a preloaded one, each an AdController paired with the
 * ViewGroup its listener receives on load. loadBannerAd fills the current slot through
 * PreloadBannerAdListener, preloadBannerAd fills the preload slot through BannerAdListener, and
 * showCachedAd moves a filled preload into the current slot before attaching the current view to a
 * caller's container. Loading is skipped on displays under 480 pixels wide or when the remove_ads
 * preference is set, and destroy empties both slots.
 */
package com.dralavia.abdominalexercise.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import unnamed.AdController;
import unnamed.AdList;
import unnamed.AdListener;
import unnamed.AdSwitches;
import unnamed.AppPrefs;

public abstract class BaseBannerAds {
    private AdController currentAd;
    public ViewGroup adContainer;
    private Context activityContext;
    private boolean preloadLoading;
    private boolean adShown;
    private long showTime;
    private AdController preloadedAd;
    public ViewGroup preloadContainer;
    OnAdReadyListener readyListener;
    /**
     * The field names are crossed with the listener classes: this one fills preloadContainer, and
     * the next one fills adContainer and notifies readyListener.
     */
    private AdListener preloadListener = new BannerAdListener(this);
    private AdListener currentListener = new PreloadBannerAdListener(this);

    public interface OnAdReadyListener {
        void onAdReady();
    }

    protected abstract AdList createAdList(Context context, AdListener listener);

    public synchronized void loadBannerAd(Activity activity) {
        // Does nothing while a current ad exists, so a second call does not replace it; destroy
        // clears it to allow a new load.
        if (currentAd == null && activity != null && !AppPrefs.getBoolean2(activity, "remove_ads", false)) {
            if (activity.getResources().getDisplayMetrics().widthPixels < 480) {
                return;
            }
            activityContext = activity;
            currentAd = new AdController(activity, createAdList(activity, currentListener), AdSwitches.DEFAULT_SOURCE);
        }
    }

    public synchronized void preloadBannerAd(Activity activity) {
        if (activity.getResources().getDisplayMetrics().widthPixels < 480) {
            return;
        }
        if (preloadedAd == null && activity != null && !AppPrefs.getBoolean2(activity, "remove_ads", false)) {
            // A preload is started only while no preloaded view with children is waiting.
            if (preloadContainer == null || preloadContainer.getChildCount() <= 0) {
                activityContext = activity;
                preloadLoading = true;
                preloadedAd = new AdController(activity, createAdList(activity, preloadListener), AdSwitches.DEFAULT_SOURCE);
            }
        }
    }

    public void setReadyListener(OnAdReadyListener onAdReadyListener) {
        this.readyListener = onAdReadyListener;
    }

    public boolean showCachedAd(Activity activity, ViewGroup container) {
        if (activity.getResources().getDisplayMetrics().widthPixels < 480) {
            return false;
        }
        // A finished preload replaces the current banner.
        if (preloadContainer != null && preloadContainer.getChildCount() > 0) {
            if (currentAd != null) {
                currentAd.destroy(activity);
                currentAd = null;
            }
            // The preload controller and its view take over the current slot, leaving the preload
            // slot empty for the next preloadBannerAd.
            currentAd = preloadedAd;
            preloadedAd = null;
            adContainer = preloadContainer;
            preloadContainer = null;
        }
        if (adContainer == null || adContainer.getChildCount() <= 0) {
            return false;
        }
        adShown = true;
        container.removeAllViews();
        // A view can have only one parent, so the banner is removed from any earlier container
        // before addView.
        ViewParent parent = adContainer.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeAllViews();
        }
        container.addView(adContainer);
        adContainer.setVisibility(View.VISIBLE);
        showTime = System.currentTimeMillis();
        return true;
    }

    /**
     * Empties whichever container currently holds the banner; the banner view itself and both ads
     * are kept.
     */
    public void clearContainer() {
        if (adContainer != null) {
            ViewParent parent = adContainer.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeAllViews();
            }
        }
    }

    public void destroy(Activity activity) {
        if (currentAd != null) {
            currentAd.destroy(activity);
            currentAd = null;
        }
        if (preloadedAd != null) {
            preloadedAd.destroy(activity);
            preloadedAd = null;
        }
        setReadyListener(null);
        adContainer = null;
        preloadContainer = null;
    }
}
