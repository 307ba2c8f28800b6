/*
 * Common base for the app's activities. onCreate applies the saved language and records the
 * activity name, and onStart logs a screen view. It owns a banner AdController tied to resume,
 * pause and destroy. initAds builds the controller lazily from the layout's banner_container and
 * skips when ads are disabled, the container is absent or ads have been removed; onResume calls it
 * for every subclass except MainActivity and ForumActivity.
 */
package com.dralavia.abdominalexercise;

import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dralavia.abdominalexercise.utils.LocaleUtils;
import com.obrobex.config.AdConfig;
import com.obrobex.firebase_analytics.FirebaseEvents;

import unnamed.AdController;
import unnamed.AdList;
import unnamed.AppPrefs;
import unnamed.AppStatus;
import unnamed.CategoryConstants;
import unnamed.WebViewRecovery;

public abstract class BaseActivity extends AppCompatActivity {
    protected AdController adController;
    protected LinearLayout bannerContainer;
    protected boolean adsEnabled = true;
    public long startTime = 0;
    public boolean trackEnabled = true;

    /**
     * Gives the screen name for onStart's log; falls back to "" if getSimpleName throws.
     */
    protected String getPageName(){
        try{
            return getClass().getSimpleName();
        }catch (Exception e){
            e.printStackTrace();
        }catch (Error e){
            e.printStackTrace();
        }
        return "";
    }

    // call after load view
    public void initAds() {
        if (!adsEnabled) {
            return;
        }
        bannerContainer = findViewById(R.id.banner_container);
        if (bannerContainer == null) {
            return;
        }
        // With ads removed, the container is hidden and no controller is created.
        if (AppPrefs.getBoolean2(this, "remove_ads", false)) {
            // ads removed
            bannerContainer.setVisibility(View.GONE);
            return;
        }
        // Built only once; later calls from onResume reuse it. Ads come from AdConfig with
        // WebViewRecovery's key, switches from CategoryConstants as loaded by AbsApp.
        if (adController == null) {
            AdList adList = new AdList(new AdListListener(this));
            adList.addAll(AdConfig.getBannerAds(this, 0, 0, WebViewRecovery.getAdKey()));
            adController = new AdController(this, adList, CategoryConstants.adSwitches);
        }
    }

    protected void applyKeepScreenOn(){
        // Defaults to keeping the screen on when the preference has never been set; otherwise the
        // flag is cleared by rewriting the window attributes.
        boolean enableKeepScreenOn = AppPrefs.getBoolean2(this, "keep_screen_on", true);
        if(enableKeepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getWindow().setAttributes(params);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int orientation = newConfig.orientation;
        int hardKeyboardHidden = newConfig.hardKeyboardHidden;
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        // Index -1 is passed when no language has been saved.
        LocaleUtils.applyLanguage(this, AppPrefs.getAppInt(this, "langage_index", -1));
        try {
            AppStatus.getInstance().activityName = this.getClass().getSimpleName();
            // Makes the volume keys control the music stream on this screen.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            if (this.adController != null) {
                this.adController.destroy(this);
                // Nulled so a later onPause or onResume does not touch a destroyed controller.
                this.adController = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.adController != null) {
            this.adController.pause();
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, but initAds only builds the controller once.
        if (!(this instanceof MainActivity) && !(this instanceof ForumActivity)) {
            initAds();
        }
        if (this.adController != null) {
            this.adController.resume();
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            FirebaseEvents.logScreen(this, getPageName());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
    }
}
