/*
 * Turns an initialization result into an interstitial load by running InterstitialLoadTask on the
 * activity's UI thread. It keeps the interstitial, activity and failure listener for that task.
 */
package com.obrobex.admob;

import android.app.Activity;

import unnamed.AdLoaderHost;

class InterstitialInitCallback implements InitResultListener {
    final AdmobInterstitial interstitial;
    final Activity activity;
    final AdLoaderHost.NativeLoadListener listener;

    InterstitialInitCallback(final AdmobInterstitial interstitial, final Activity activity, final AdLoaderHost.NativeLoadListener listener) {
        this.interstitial = interstitial;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onInitResult(final boolean b) {
        this.activity.runOnUiThread(new InterstitialLoadTask(this, b));
    }
}
