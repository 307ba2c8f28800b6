/*
 * Shows a shareable summary of the current workout, read from stored totals: the exercise count,
 * the time as mm:ss and the calories, plus a day number and badge that depend on the workout type.
 * Each share button logs an analytics event, then hands a screenshot of the content card, a title,
 * text and a link to a chosen app or to a general share. The screenshot is taken on the first
 * share and its path is reused for later ones. Close and back finish the screen.
 */
package com.dralavia.abdominalexercise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralavia.abdominalexercise.utils.AppUtil;
import com.dralavia.abdominalexercise.utils.CalorieUtils;
import com.dralavia.abdominalexercise.utils.ShareHelper;

import java.util.Locale;

import unnamed.AppPrefs;
import unnamed.LocaleHelper;

public class ShareResultActivity extends BaseActivity implements View.OnClickListener {

    protected TextView workoutCountText;
    protected TextView timeText;
    protected TextView caloriesText;
    protected TextView unitText;
    protected TextView shareTitleText;
    protected TextView shareSubtitleText;
    protected TextView dayNumberText;
    private View shareContentView;
    private View facebookButton;
    private View instagramButton;
    private View twitterButton;
    private View moreButton;
    private View closeButton;
    /**
     * Id of the last share button clicked; it is -1 until one is clicked, and -1 matches no branch
     * in shareByChannel.
     */
    private int selectedViewId = -1;
    private ImageView backgroundImage1;
    private ImageView backgroundImage2;
    private View logoView;
    private View bottomBar;
    private ImageView badgeImage;
    View rootView;
    /**
     * Path of the saved screenshot; an empty path means none has been taken yet, so the first
     * share captures one.
     */
    private String shareImagePath = "";

    private void closeActivity() {
        finish();
    }

    private void bindViews() {
        workoutCountText = findViewById(R.id.tv_train_session);
        timeText = findViewById(R.id.tv_time);
        caloriesText = findViewById(R.id.tv_calories);
        dayNumberText = findViewById(R.id.tv_day_number);
        unitText = findViewById(R.id.tv_day_unit);
        shareContentView = findViewById(R.id.share_content_card_view);
        facebookButton = findViewById(R.id.iv_facebook);
        instagramButton = findViewById(R.id.iv_instagram);
        twitterButton = findViewById(R.id.iv_twitter);
        moreButton = findViewById(R.id.tv_more);
        closeButton = findViewById(R.id.iv_close);
        backgroundImage1 = findViewById(R.id.iv_background_1);
        backgroundImage2 = findViewById(R.id.iv_background_2);
        rootView = findViewById(R.id.root);
        logoView = findViewById(R.id.view_logo);
        bottomBar = findViewById(R.id.bottom_bar);
        badgeImage = findViewById(R.id.iv_badge);
        shareTitleText = findViewById(R.id.tv_share_title);
        shareSubtitleText = findViewById(R.id.tv_share_content);
    }

    private String getPrefixText() {
        return getResources().getString(R.string.app_link_prefix);
    }

    private String getShareText() {
        return getResources().getString(R.string.share_result_text);
    }

    private void setupViews() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ShareResultLayoutListener(this));
        // Each image load has its own try, so a failure on one background still lets the other
        // load and the rest of the setup run.
        try {
            Glide.with(this).load(Integer.valueOf(R.drawable.share_close)).into(backgroundImage1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Glide.with(this).load(Integer.valueOf(R.drawable.result_share_img_ab1)).into(backgroundImage2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Totals come from preferences with defaults of 0, so with nothing stored the screen shows
        // 0 with the singular unit, 00:00, and the calories for zero time.
        long totalTime = AppPrefs.getLong2(this, "current_total_times", Long.valueOf(0));
        int totalExercises = AppPrefs.getAppInt(this, "current_total_exercises", 0);
        // Type 1 shows the day number and the congratulation badge. Other types hide the number.
        if (AppPrefs.getCurrentType(this) == 1) {
            dayNumberText.setText(getDayNumber());
            dayNumberText.setVisibility(View.VISIBLE);
            badgeImage.setImageResource(R.drawable.congratulation);
        } else {
            dayNumberText.setVisibility(View.GONE);
            badgeImage.setImageResource(R.drawable.badge_mine);
        }
        showResult(totalExercises, totalTime);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void shareByChannel() {
        // Dispatches on the stored id; each channel logs its own event name before sharing.
        int id = selectedViewId;
        if (id == R.id.iv_facebook) {
            com.obrobex.firebase_analytics.EventLogger.logEvent(this, "分享界面-facebook");
            shareFacebook();
        } else if (id == R.id.iv_twitter) {
            com.obrobex.firebase_analytics.EventLogger.logEvent(this, "分享界面-Twitter");
            shareTwitter();
        } else if (id == R.id.iv_instagram) {
            com.obrobex.firebase_analytics.EventLogger.logEvent(this, "分享界面-Instagram");
            shareInstagram();
        } else if (id == R.id.tv_more) {
            com.obrobex.firebase_analytics.EventLogger.logEvent(this, "分享界面-More Share");
            shareMore();
        }
    }

    private void shareMore() {
        // The card must already be measured here, because its measured width and height set the
        // size of the saved image.
        if (TextUtils.isEmpty(shareImagePath)) {
            shareImagePath = captureScreenshot(shareContentView);
        }
        String path = shareImagePath;
        ShareHelper.shareFile(this, path, getResources().getString(R.string.share_title), getShareText(), getPrefixText() + "https://goo.gl/8bgmnq");
    }

    private void shareFacebook() {
        if (TextUtils.isEmpty(shareImagePath)) {
            shareImagePath = captureScreenshot(shareContentView);
        }
        String path = shareImagePath;
        // Unlike the other channels, Facebook gets the bare link without the app_link_prefix text
        // in front of it.
        ShareHelper.shareToApp(this, "com.facebook.katana", path, getResources().getString(R.string.share_title), getShareText(), "https://goo.gl/8bgmnq");
    }

    private void shareInstagram() {
        if (TextUtils.isEmpty(shareImagePath)) {
            shareImagePath = captureScreenshot(shareContentView);
        }
        String path = shareImagePath;
        ShareHelper.shareToApp(this, "com.instagram.android", path, getResources().getString(R.string.share_title), getShareText(), getPrefixText() + "https://goo.gl/8bgmnq");
    }

    private void shareTwitter() {
        if (TextUtils.isEmpty(shareImagePath)) {
            shareImagePath = captureScreenshot(shareContentView);
        }
        String path = shareImagePath;
        //分享
        ShareHelper.shareToApp(this, "com.twitter.android", path, getResources().getString(R.string.share_title), getShareText(), getPrefixText() + "https://goo.gl/8bgmnq");
    }

    protected String getDayNumber() {
        // The stored day index is zero-based, so index 0 is shown as day 1.
        return String.valueOf(LocaleHelper.getDayIndex(this) + 1);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the four share buttons set selectedViewId; close finishes the screen without
        // changing it.
        if (id == R.id.iv_facebook || id == R.id.iv_instagram || id == R.id.iv_twitter || id == R.id.tv_more) {
            selectedViewId = id;
            shareByChannel();
        } else if (id == R.id.iv_close) {
            closeActivity();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout is set and the views bound before setupViews, which reads those fields.
        super.onCreate(bundle);
        setContentView(R.layout.activity_share_result);
        bindViews();
        placeholder();
        setupViews();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back closes the screen and consumes the key.
        if (i != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(i, keyEvent);
        }
        closeActivity();
        return true;
    }

    public void showResult(int count, long time) {
        workoutCountText.setText(String.valueOf(count));
        // A count of 0 or 1 takes the singular unit; only 2 or more takes the plural.
        if (count > 1) {
            unitText.setText(R.string.th_exercises);
        } else {
            unitText.setText(R.string.th_exercise);
        }
        // The time is in milliseconds: e.g. 125000 ms gives 125 s, which is 2 minutes and 5
        // seconds, shown as 02:05. Minutes are not capped at 59, so one hour shows as 60:00.
        long totalSeconds = time / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        TextView textView = timeText;
        StringBuilder sb = new StringBuilder();
        // Locale.ENGLISH keeps the digits ASCII whatever the device language is.
        sb.append(String.format(Locale.ENGLISH, "%02d", new Object[]{Long.valueOf(minutes)}));
        sb.append(":");
        sb.append(String.format(Locale.ENGLISH, "%02d", new Object[]{Long.valueOf(seconds)}));
        textView.setText(sb.toString());
        // Calories are derived from the same millisecond value and rounded to the nearest whole
        // number.
        caloriesText.setText(String.valueOf(Math.round(CalorieUtils.toCalories(this, time))));
    }

    private String captureScreenshot(View view) {
        // Saves the view at its measured size under one fixed file name, so every capture writes
        // to the same name.
        return AppUtil.saveViewAsImage(this, view, "image_exercise_result.png", view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private void placeholder() {
    }
}
