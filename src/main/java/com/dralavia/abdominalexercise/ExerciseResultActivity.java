/*
 * Shows the screen that follows a finished workout. onCreate requests an interstitial ad,
 * reschedules reminders, and puts the ResultFragment header and the BmiFragment into their two
 * containers in one transaction before saving the session. As the app bar collapses, the header
 * fades through onOffsetChanged. Back and home both reset "current_status" to 0 and open the
 * history screen. onResultAction asks for a weight first and for profile data second, whenever
 * either is missing.
 */
package com.dralavia.abdominalexercise;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.dralavia.abdominalexercise.ads.InterstitialAdManager;
import com.dralavia.abdominalexercise.ads.InterstitialAds;
import com.dralavia.abdominalexercise.frag.BmiFragment;
import com.dralavia.abdominalexercise.frag.ResultFragment;
import com.dralavia.abdominalexercise.reminder.ReminderScheduler;
import com.dralavia.abdominalexercise.utils.AppUtil;
import com.obrobex.firebase_analytics.EventLogger;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppPrefs;
import unnamed.GoogleFitEvent;
import unnamed.WorkoutSession;

public class ExerciseResultActivity extends ToolbarActivity implements ResultFragment.OnResultActionListener, AppBarLayout.OnOffsetChangedListener {

    private AppBarLayout appBar;
    protected ResultFragment headerFragment;
    protected BmiFragment resultFragment;
    private FrameLayout container;
    private View headerView;
    AnimationDrawable animation;
    static Handler uiHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.leg_activity_exercise_result;
    }

    /**
     * getSupportActionBar is used without a null check, so this needs a toolbar-based action bar
     * to be present.
     */
    @Override
    protected void setupActionBar() {
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 3, RESULT_OK posts GoogleFitEvent(0) on the default EventBus and any
        // other result posts GoogleFitEvent(1).
        if (requestCode == 3) {
            try {
                if (resultCode == RESULT_OK) {
                    EventBus.getDefault().post(new GoogleFitEvent(0));
                } else {
                    EventBus.getDefault().post(new GoogleFitEvent(1));
                }
                super.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An ad is loaded only when none is ready, and showAd then requests one in either case.
        if (!InterstitialAds.getInstance().isAdReady()) {
            InterstitialAds.getInstance().loadAd(this, null);
        }

        showAd(new ResultAdListener(this));
        AppUtil.setupWindow(this);
        ReminderScheduler.getInstance().rescheduleAll(this, true);
        container = findViewById(R.id.result_root);
        appBar = findViewById(R.id.app_bar);
        headerView = findViewById(R.id.container_header);
        appBar.addOnOffsetChangedListener(this);

        // Clears the session's pendingResult flag as soon as this screen is created.
        WorkoutSession.getInstance(this).pendingResult = false;
        headerFragment = ResultFragment.newInstance();
        resultFragment = BmiFragment.newInstance();

        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container_header, headerFragment, "ResultHeaderFragment21Level");
        ft.replace(R.id.result_bmi_container, resultFragment, "ResultFragment21Level");
        // A plain commit, which is made here in onCreate, before the activity's state is saved.
        ft.commit();

        // The logged value is the stored "current_task".
        EventLogger.resultEvent(this, "currentType：" + AppPrefs.getInt2(this, "current_task", 0));

        WorkoutSession.save(this);
    }

    final void showConfetti() {
        try {
            if (Build.VERSION.SDK_INT > 14) {
                RelativeLayout container = findViewById(R.id.v_konfetti_container);
                KonfettiView konfettiView = new KonfettiView(this);
                ParticleSystem konfetti = konfettiView.build();
                int[] colors = new int[]{getResources().getColor(R.color.color_green), getResources().getColor(R.color.color_blue),
                        getResources().getColor(R.color.color_yellow), getResources().getColor(R.color.color_orange)
                };
                konfetti.addColors(colors);
                konfetti.setDirection(0.0, 359.0);
                konfetti.setSpeed(4f, 9f);
                konfetti.setFadeOutEnabled(true);
                konfetti.setTimeToLive(1800L);
                konfetti.addShapes(new Shape[]{Shape.RECT, Shape.CIRCLE});
                konfetti.addSizes(new Size[]{new Size(12, 6.0F)});
                konfetti.setPosition(-50f, Float.valueOf(getResources().getDisplayMetrics().widthPixels + 50f), -50f,
                        Float.valueOf(-50f));
                konfetti.streamFor(getResources().getDisplayMetrics().widthPixels > 720 ? 200 : 100,
                        2000L);
                container.addView(konfettiView);
                konfettiView.getLayoutParams().width = -1;
                konfettiView.getLayoutParams().height = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InterstitialAds.getInstance().destroyAd(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishToHistory();
            return true;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finishToHistory();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // ResultPauseTask is posted to the message queue rather than run inline.
        new Handler().post(new ResultPauseTask(this));
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted after super.onResume, so ResultResumeTask runs on a later pass of the main loop.
        new Handler().post(new ResultResumeTask(this));

    }


    /**
     * Resets the stored status to 0 before opening the history screen through start2.
     */
    protected void finishToHistory() {
        AppPrefs.setInt(this, "current_status", 0);
        LWHistoryActivity.start2(this);
    }

    // Fades the header out as the app bar collapses.
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The alpha is 1 minus the collapsed fraction. With a scroll range of 400, an offset of
        // -100 gives 0.75, and -400 gives 0, which makes the header invisible.
        float f = 1f - Math.abs((float) i / appBarLayout.getTotalScrollRange());
        headerView.setAlpha(f);
    }


    @Override
    public void onResultAction() {
        float lastInputWeight = AppPrefs.getLastInputWeight(this);
        long birthDate = AppPrefs.getLong2(this, "user_birth_date", 0L);
        float currentWeight = AppPrefs.getLastInputWeight(this);
        int gender = AppPrefs.getAppInt(this, "user_gender", -1);
        // Both weight values come from the same getLastInputWeight call, so this fails when that
        // weight is 0 or negative.
        boolean isValidBmi = !(lastInputWeight <= 0.0F) && !(currentWeight <= 0.0F);

        // A missing weight is asked for first. The profile dialog opens only when the weight is
        // valid but the birth date is 0 or less or the gender is -1; otherwise nothing happens.
        if (!isValidBmi) {
            resultFragment.showWeightDialog();
        } else if (birthDate <= 0L || gender == -1) {
            resultFragment.showProfileDialog();
        }
    }

    private void showAd(InterstitialAdManager.OnLoadResultListener listener) {
        // The given listener is wrapped in InterstitialShowCallback, which is passed to the ad
        // request.
        InterstitialAds.getInstance().requestAd(this, new InterstitialShowCallback(this, listener));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
