/*
 * Runs on the main thread after the save reports back. It re-enables the send list and, once a
 * path exists, builds a thumbnail on a new thread and asks the media scanner to index the saved
 * file.
 */
package com.obrobex.share_lib;

import android.os.Handler;
import android.os.Message;

import unnamed.SendAdapter;
import unnamed.MediaScanHelper;

class SendResultHandler extends Handler {

    final SendActivity activity;

    SendResultHandler(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            SendAdapter coverAdapter = activity.coverAdapter;
            if (coverAdapter != null) {
                coverAdapter.setEnabled(true);
            }
            if (activity.imagePath != null) {
                new Thread(new ThumbnailRunnable(this)).start();
                MediaScanHelper.scanFile(activity, activity.imagePath);
            }
        }
    }
}
