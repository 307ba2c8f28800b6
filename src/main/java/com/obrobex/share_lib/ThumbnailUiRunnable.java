package com.obrobex.share_lib;

import android.graphics.Bitmap;
import android.view.View;

/** On the UI thread: shows the saved picture's thumbnail, hides the progress, and a tap opens the file. */
class ThumbnailUiRunnable implements Runnable {
    final ThumbnailRunnable thumbnailRunnable;
    final Bitmap bitmap;

    ThumbnailUiRunnable(ThumbnailRunnable thumbnailRunnable, Bitmap bitmap) {
        this.thumbnailRunnable = thumbnailRunnable;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        SendActivity activity = thumbnailRunnable.handler.activity;
        activity.saveProgressBar.setVisibility(View.GONE);
        activity.resultThumbnail.setImageBitmap(bitmap);
        activity.resultThumbnail.setVisibility(View.VISIBLE);
        activity.resultThumbnail.setOnClickListener(new ShareImageClickListener(this));
    }
}
