/*
 * Timeout handler for BaseSplashAds. The first what-0 message that arrives before the splash has
 * navigated marks it navigated and checks again whether a splash ad can be shown. It then reports
 * that result through onSplashResult and opens the next screen with the same flag.
 */
package com.dralavia.abdominalexercise.ads;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import unnamed.AdManager;

class SplashHandler extends Handler {
    final BaseSplashAds splash;

    SplashHandler(BaseSplashAds baseSplashActivity) {
        this.splash = baseSplashActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0 && !splash.navigated) {
            splash.navigated = true;
            if (splash.isSplashAdEnabled() && AdManager.getInstance().isShowAdEnabled(splash) && AdManager.getInstance().canShow(splash)) {
                Log.e("splash ads", "check has ad - show");
                splash.onSplashResult(true);
                splash.startNextActivity(true);
                return;
            }
            splash.onSplashResult(false);
            splash.startNextActivity(false);
        }
    }
}
