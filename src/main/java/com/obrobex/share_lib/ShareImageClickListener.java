package com.obrobex.share_lib;

import android.view.View;

import java.io.File;

import unnamed.ShareHelper;

class ShareImageClickListener implements View.OnClickListener {
    final ThumbnailUiRunnable owner;

    ShareImageClickListener(ThumbnailUiRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SendActivity activity = owner.thumbnailRunnable.handler.activity;
        // imagePath is set here, because the thumbnail that leads to this listener is built only
        // when a path exists.
        ShareHelper.openFileWith(activity, new File(activity.imagePath), null, null, "image/*");
    }
}
