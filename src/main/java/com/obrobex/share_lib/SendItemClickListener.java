/*
 * Forwards a tap on a send-list entry to the adapter's sendTo with the tapped position and the
 * saved image path. That path is null until the save has reported back.
 */
package com.obrobex.share_lib;

import unnamed.SendAdapter;

class SendItemClickListener implements SendAdapter.ClickListener {
    final SendActivity activity;

    SendItemClickListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        SendAdapter coverAdapter = activity.coverAdapter;
        if (coverAdapter != null) {
            coverAdapter.sendTo(activity, position, activity.imagePath);
        }
    }
}
