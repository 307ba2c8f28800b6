/*
 * Turns an initialization result into a banner load by handing it to BannerLoadTask on the
 * activity's UI thread. It carries the banner, the activity and the failure listener to that task.
 */
package com.obrobex.admob;

import android.app.Activity;

import unnamed.AdLoaderHost;

class BannerInitCallback implements InitResultListener {
    final AdmobBanner banner;
    final Activity activity;
    final AdLoaderHost.NativeLoadListener listener;

    BannerInitCallback(final AdmobBanner banner, final Activity activity, final AdLoaderHost.NativeLoadListener listener) {
        this.banner = banner;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onInitResult(final boolean b) {
        this.activity.runOnUiThread(new BannerLoadTask(this, b));
    }
}
