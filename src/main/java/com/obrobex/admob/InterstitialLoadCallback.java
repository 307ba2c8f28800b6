/*
 * Forwards the end of an ActionHelper action to AdmobInterstitial.access$1300, passing the
 * interstitial and the AdLoader.LoadCallback captured at construction.
 */
package com.obrobex.admob;

import unnamed.ActionHelper;
import unnamed.AdLoader;

class InterstitialLoadCallback implements ActionHelper.Callback {
    final AdmobInterstitial interstitial;
    final AdLoader.LoadCallback listener;

    InterstitialLoadCallback(final AdmobInterstitial interstitial, final AdLoader.LoadCallback listener) {
        this.interstitial = interstitial;
        this.listener = listener;
    }

    @Override
    public void onFinished() {
        AdmobInterstitial.access$1300(this.interstitial, this.listener);
    }
}
