/*
 * Restarts the app's launcher activity with FLAG_ACTIVITY_CLEAR_TOP, which clears the activities
 * above it when it is already in the task. The send screen is finished in every case.
 */
package com.obrobex.share_lib;

import android.content.Intent;
import android.view.View;

/** SendActivity's home button: leaves the share screens for the app's start screen. */
class HomeClickListener implements View.OnClickListener {
    final SendActivity activity;

    HomeClickListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // This is null when the package has no launch entry; the screen is still finished.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
