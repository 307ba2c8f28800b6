/*
 * When the interstitial ad reports it has closed, tells the owning ActionIntroActivity to continue
 * by calling goNext.
 */
package com.cylalor.thirtydaylib.activity;

import unnamed.BaseInterstitialManager;

class ActionIntroCallback implements BaseInterstitialManager.CloseCallback {

    final ActionIntroActivity activity;

    ActionIntroCallback(ActionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        activity.goNext();
    }
}
