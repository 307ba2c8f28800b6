package com.obrobex.share_lib;

import android.view.View;

/** SendActivity's back button: back to the picture. */
class BackClickListener implements View.OnClickListener {
    final SendActivity activity;

    BackClickListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
