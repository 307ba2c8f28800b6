/*
 * Background job that decodes the image behind a URI into ShareState's bitmap. It then sends what
 * 0 to the share activity's handler so the UI thread can use the new bitmap.
 */
package com.obrobex.share_lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import unnamed.ShareState;
import unnamed.ImageUtils;

class LoadImageTask implements Runnable {
    final ShareActivity activity;
    final Context context;
    final Uri uri;

    LoadImageTask(ShareActivity activity, Context context, Uri uri) {
        this.activity = activity;
        this.context = context;
        this.uri = uri;
    }

    @Override
    public void run() {
        // Screen width is passed as both the target width and the target height.
        int size = context.getResources().getDisplayMetrics().widthPixels;
        ShareState.getInstance().bitmap = ImageUtils.loadBitmap(context, size, size, uri, Bitmap.Config.ARGB_8888);
        activity.handler.sendEmptyMessage(0);
    }
}
