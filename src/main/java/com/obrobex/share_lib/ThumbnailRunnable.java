/*
 * Builds a thumbnail of the saved image off the UI thread and posts it back with runOnUiThread.
 */
package com.obrobex.share_lib;

import android.graphics.Bitmap;

import unnamed.ImageUtils;

class ThumbnailRunnable implements Runnable {
    final SendResultHandler handler;

    ThumbnailRunnable(SendResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // The cast applies to density before the multiply, so density 2.75 gives 2 * 80 = 160
        // pixels.
        int size = (int) handler.activity.getResources().getDisplayMetrics().density * 80;
        Bitmap bitmap = ImageUtils.createThumbnail(handler.activity,
                size, size, handler.activity.imagePath);
        handler.activity.runOnUiThread(new ThumbnailUiRunnable(this, bitmap));
    }
}
