/*
 * Splash screen built on BaseSplashAds. onCreate records whether the device language is English,
 * runs the base setup, binds the views, starts the logo and layout animation and posts a
 * GuidePostTask. getNextIntent picks the next screen: NewUserActivity only for a new user with an
 * English locale, otherwise MainActivity, which may carry a flag to continue TTS setup. The splash
 * ad is enabled only for users who are not new and have not set "remove_ads"; the ad result is
 * stored in AppStatus.
 */
package com.dralavia.abdominalexercise;

import android.animation.TimeInterpolator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dralavia.abdominalexercise.ads.BaseSplashAds;

import unnamed.WorkoutSession;
import com.zj.lib.tts.TtsUtils;
import unnamed.AppStatus;
import unnamed.AppPrefs;

public class GuideActivity extends BaseSplashAds {
    /**
     * Assigned first in onCreate, ahead of super.onCreate; false until then.
     */
    private boolean isEnglish = false;

    View layoutView;
    ImageView leftImage;
    ImageView centerImage;
    ImageView rightImage;
    View bottomView;

    /**
     * Built while the activity is constructed, so the tasks it runs are tied to that thread's
     * looper.
     */
    private Handler handler = new Handler();

    private void bindViews() {
        layoutView = findViewById(R.id.guide_layout);
        logoImage = (ImageView) findViewById(R.id.guide_logo);
        leftImage = (ImageView) findViewById(R.id.guide_left);
        centerImage = (ImageView) findViewById(R.id.guide_center);
        rightImage = (ImageView) findViewById(R.id.guide_right);
        bottomView = findViewById(R.id.guide_bottom);
    }

    private ImageView logoImage;

    private void startAnimation() {
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(Integer.valueOf(R.drawable.splash_logo));
        requestBuilder = requestBuilder.listener(new LogoLoadListener(this));
        requestBuilder.into(logoImage);

        // Puts the views in their starting state, with the layout collapsed vertically and the
        // images scrolled to the origin, before DelayedAnimationTask runs 200 ms later.
        layoutView.setScaleY(0);
        leftImage.scrollTo(0, 0);
        centerImage.scrollTo(0, 0);
        rightImage.scrollTo(0, 0);
        handler.postDelayed(new DelayedAnimationTask(this), 200);
    }

    @Override
    public Intent getNextIntent() {
        Intent intent;
        // For example, a new user on a French locale goes to MainActivity, not NewUserActivity.
        if (WorkoutSession.getInstance(this).newUser && isEnglish) {
            intent = new Intent(this, NewUserActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
            if (TtsUtils.shouldContinueInit(this)) {
                intent.putExtra("EXTRA_CONTINUE_INIT_TTS", true);
            }
        }
        return intent;
    }

     /**
      * Quartic ease-out: f(t) = 1 - (1 - t)^4 maps 0..1 onto 0..1. At t = 0.5 it gives 1 - 0.0625
      * = 0.9375, so most of the motion happens early.
      */
     static class QuarticEaseOutInterpolator implements TimeInterpolator {
        @Override
        public float getInterpolation(float input) {
            return 1 - (1 - input) * (1 - input) * (1 - input) * (1 - input);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isEnglish = getResources().getConfiguration().locale.getLanguage().equals("en");
        super.onCreate(savedInstanceState);
        new GuideSetup(this);
        bindViews();
        startAnimation();
        handler.post(new GuidePostTask(this));
    }

    @Override
    public void onSplashResult(boolean result)
    {
        // A result of false marks the ad as skipped.
        AppStatus.getInstance().splashAdSkipped = !result;
    }

    @Override
    public boolean isSplashAdEnabled() {
        return !WorkoutSession.getInstance(this).newUser && !AppPrefs.getBoolean(this, "remove_ads", false);
    }
}
