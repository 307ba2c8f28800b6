/*
 * Base screen that applies the saved locale, inflates the subclass layout, makes the toolbar the
 * action bar when one exists, then runs initViews, initData and initListeners in that order. A
 * shared stopped flag makes back presses and key events be swallowed while the screen is not
 * active. The flag is set in onStop and after state is saved, and cleared in onCreate, onStart and
 * onResume. A banner ad controller is created lazily in onResume and is paused and destroyed with
 * the lifecycle. A load slower than three seconds is reported once through analytics.
 */
package com.cylalor.thirtydaylib.base;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zj.lib.tts.TtsSettings;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.obrobex.config.AdConfig;

import unnamed.ActivityTracker;
import unnamed.AdController;
import unnamed.AdList;
import unnamed.AnalyticsLogger;
import unnamed.CategoryConstants;
import unnamed.DebugLog;
import unnamed.LocaleUtil;
import unnamed.PrefUtil;
import unnamed.WebViewRecovery;

public abstract class BaseActivity extends AppCompatActivity {
    private boolean stopped;
    public LinearLayout adLayout;
    AdController adManager;
    private Toolbar toolbar;

    /**
     * Cleared in onCreate when the display is at most 320 pixels wide; otherwise it stays true.
     */
    public boolean largeScreen = true;
    /**
     * Sent with the load-time event in onResume; this class only reads it.
     */
    public StringBuffer timingLog = new StringBuffer();
    /**
     * Set to the creation time in onCreate and zeroed once the load-time report fires, so the
     * report is sent at most once per instance.
     */
    public long startTime = 0;
    public boolean ready = false;

    protected String screenName = "";

    public abstract String getScreenName();

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();

    /**
     * Creates the banner controller only when the manager's showInterstitial flag is set, ads are
     * enabled in TTS settings and the layout has an ad_layout container; later calls reuse the
     * existing controller.
     */
    public void loadAd() {
        if (!ThirtyDayManager.getInstance(getApplicationContext()).showInterstitial) {
            return;
        }
        if (!TtsSettings.getInstance().isAdEnabled(this)) {
            return;
        }
        adLayout = (LinearLayout) findViewById(R.id.ad_layout);
        if (adLayout == null) {
            DebugLog.getInstance().log("ad_layout == null");
            return;
        }
        if (adManager == null) {
            // The listener keeps this activity so it can put the loaded banner into adLayout,
            // which is known to be non-null here.
            AdList adList = new AdList(new BaseActivityAdListener(this));
            adList.addAll(AdConfig.getBannerAds(this, 0, 0, WebViewRecovery.getConfig()));
            adManager = new AdController(this, adList, CategoryConstants.BANNER);
        }
    }

    @Override
    public void onBackPressed() {
        if (stopped) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        screenName = getScreenName();
        if (screenName == null) {
            screenName = "";
        }
        // The locale comes from the td_locale preference, falling back to the current language,
        // and is applied before super.onCreate and setContentView so the layout is inflated with
        // it.
        String language = PrefUtil.getString(this
                , "td_locale"
                , LocaleUtil.getLanguage(this));
        LocaleUtil.setLocale(this, language);
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        try {
            ActivityTracker.getInstance().currentActivityName = this.getClass().getSimpleName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLog.getInstance().log(this.getClass().getSimpleName() + " onCreate");

        setContentView(getLayoutId());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        if (getWindowManager().getDefaultDisplay().getWidth() <= 320) {
            largeScreen = false;
        }

        initViews();
        initData();
        initListeners();
        stopped = false;
    }

    @Override
    protected void onDestroy() {
        if (adManager != null) {
            adManager.destroy(this);
            adManager = null;
        }

        super.onDestroy();
        DebugLog.getInstance().log(this.getClass().getSimpleName() + " onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While stopped, every key is reported as handled and is not passed on.
        if (stopped) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        if (adManager != null) {
            adManager.pause();
        }
        super.onPause();
        DebugLog.getInstance().log(this.getClass().getSimpleName() + " onPause");
    }

    @Override
    protected void onResume() {
        // loadAd runs first so a controller created here is resumed straight away.
        loadAd();
        if (adManager != null) {
            adManager.resume();
        }
        super.onResume();
        stopped = false;

        // Example: created at t and resumed at t+500 ms, nothing is sent; a later resume at t+4000
        // ms reports and zeroes startTime.
        if (startTime > 0) {
            long runTime = System.currentTimeMillis() - startTime;
            if (runTime > 3000) {
                startTime = 0;
                AnalyticsLogger.logEvent(this, "耗时检查", "界面加载", timingLog.toString());
                Log.e("GA", timingLog.toString());
            }
        }
        DebugLog.getInstance().log(this.getClass().getSimpleName() + " onResume");
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // After state is saved, back presses and keys are ignored through stopped, since fragment
        // back-stack changes are refused from then on.
        if (Build.VERSION.SDK_INT >= 11) {
            stopped = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        try {
            // Both Exception and Error from analytics are caught, so screen tracking cannot crash
            // the start.
            AnalyticsLogger.logScreen(this, this.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        DebugLog.getInstance().log(BaseActivity.this.getClass().getSimpleName() + " onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
        DebugLog.getInstance().log(BaseActivity.this.getClass().getSimpleName() + " onStop");
    }
}
