/*
 * Reacts to whether the full-screen ad was shown. On failure the activity continues at once with
 * goNext; on success it only sets resumeRefresh and logs.
 */
package com.cylalor.thirtydaylib.activity;

import android.util.Log;

import unnamed.BaseInterstitialManager;

class FullAdListener implements BaseInterstitialManager.ShowCallback {

    final ActionIntroActivity activity;

    FullAdListener(ActionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            activity.goNext();
        } else {
            activity.resumeRefresh = true;
            Log.e("----full ad---", "--splash--");
        }
    }
}
