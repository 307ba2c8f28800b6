/*
 * Splash screen base that marks first launches, shows a full-screen layout and then opens the next
 * screen after a delay handled by SplashHandler. When a splash ad is allowed, the delay is one
 * second if AdManager already has an ad; otherwise a load is started and the delay is the
 * AdManager stop time. With the splash off, the next screen opens at once. Subclasses provide the
 * layout, the next intent and the result hook.
 */
package com.dralavia.abdominalexercise.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AdManager;
import unnamed.AppPrefs;
import unnamed.WorkoutSession;

public abstract class BaseSplashAds extends AppCompatActivity {

    private Handler timeoutHandler = new SplashHandler(this);
    // Set once the next screen has been (or is about to be) opened.
    boolean navigated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.getInstance().setCloseCallback(null);
        // The flag defaults to true and is written false right away, so only the first launch is
        // seen as a new user.
        if (AppPrefs.getBoolean2(this, "new_user", true)) {
            WorkoutSession.get(this).newUser = true;
            AppPrefs.setBoolean(this, "new_user", false);
        } else {
            WorkoutSession.get(this).newUser = false;
        }

        if (AdManager.getInstance().isShowSplashEnabled(this)) {
            try {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
            setContentView(getLayoutId());

            if (isSplashAdEnabled() && AdManager.getInstance().isShowAdEnabled(this)) {
                if (AdManager.getInstance().canShow(this)) {
                    Log.e("splash ads", "check has ad");
                    timeoutHandler.sendEmptyMessageDelayed(0, 1000L);
                } else {
                    Log.e("splash ads", "check no ad - load");
                    // No ad is ready yet, so one is requested and the handler waits the full stop
                    // time for it.
                    AdManager.getInstance().loadAd(this, null);
                    timeoutHandler.sendEmptyMessageDelayed(0, AdManager.getInstance().getStopTime(this));
                }
            } else {
                timeoutHandler.sendEmptyMessageDelayed(0, AdManager.getInstance().getStopTime(this));
            }
        } else {
            navigated = true;
            startNextActivity(false);
        }
    }

    final synchronized void startNextActivity(boolean hasAd) {
        Intent intent = getNextIntent();
        // The next screen learns through show_splash whether an ad was available at the timeout.
        intent.putExtra("show_splash", hasAd);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending timeout so a destroyed splash does not start the next screen.
        timeoutHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public abstract int getLayoutId();
    public abstract boolean isSplashAdEnabled();
    public abstract Intent getNextIntent();
    public abstract void onSplashResult(boolean hasAd);
}
