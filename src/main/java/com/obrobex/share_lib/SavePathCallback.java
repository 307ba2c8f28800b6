/*
 * Receives the saved file path, stores it on the send activity and wakes its handler with message
 * what 0.
 */
package com.obrobex.share_lib;

import unnamed.ImageSaver;

class SavePathCallback implements ImageSaver.SaveCallback {

    final SaveImageTask outer;

    SavePathCallback(SaveImageTask outer) {
        this.outer = outer;
    }

    @Override
    public void onSaved(String path) {
        // The path must be set before the message is sent, because the handler reads imagePath
        // when it runs.
        outer.activity.imagePath = path;
        outer.activity.handler.sendEmptyMessage(0);
    }


}
