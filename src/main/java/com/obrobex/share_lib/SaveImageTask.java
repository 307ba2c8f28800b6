/*
 * Runs the image save off the UI thread and hands the resulting path to SavePathCallback, which
 * reports back to the send activity.
 */
package com.obrobex.share_lib;

import unnamed.ImageSaver;

class SaveImageTask implements Runnable {
    final SendActivity activity;

    SaveImageTask(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new ImageSaver().saveImage(activity, new SavePathCallback(this));
    }

}
