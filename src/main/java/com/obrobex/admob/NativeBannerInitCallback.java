/*
 * Turns an initialization result into a native banner load by running NativeBannerLoadTask on the
 * activity's UI thread, along with the banner, activity and failure listener.
 */
package com.obrobex.admob;

import android.app.Activity;

import unnamed.AdLoaderHost;

class NativeBannerInitCallback implements InitResultListener {
    final AdmobNativeBanner nativeBanner;
    final Activity activity;
    final AdLoaderHost.NativeLoadListener listener;

    NativeBannerInitCallback(final AdmobNativeBanner nativeBanner, final Activity activity, final AdLoaderHost.NativeLoadListener listener) {
        this.nativeBanner = nativeBanner;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onInitResult(final boolean b) {
        this.activity.runOnUiThread(new NativeBannerLoadTask(this, b));
    }
}
