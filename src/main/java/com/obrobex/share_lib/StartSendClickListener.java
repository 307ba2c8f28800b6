/*
 * Click handler for the next button that opens SendActivity through the share activity.
 */
package com.obrobex.share_lib;

import android.view.View;

class StartSendClickListener implements View.OnClickListener {
    final ShareActivity activity;

    StartSendClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openSendActivity();
    }
}
