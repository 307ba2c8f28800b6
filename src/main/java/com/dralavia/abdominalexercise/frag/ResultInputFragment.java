/*
 * After a workout, the user enters weight, height, a feeling and profile data here and can link
 * Google Fit. initData fills the inherited input fields from AppPrefs. Changes to the units,
 * weight or height, gender and birthday are written back to AppPrefs. A Next click runs
 * saveWorkout, which checks the weight, saves the stats, stores the feeling on today's latest
 * rounds and recomputes their calories; only when the stats save succeeds does it open
 * ResultCalendarActivity. Subclasses supply roundCount, exerciseSeconds and the screen and event
 * names. Google Fit clients are connected from a new background thread.
 */
package com.dralavia.abdominalexercise.frag;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.ResultCalendarActivity;
import com.dralavia.abdominalexercise.model.Round;
import com.dralavia.abdominalexercise.model.Workout;
import com.dralavia.abdominalexercise.utils.CalorieUtils;
import com.zj.lib.tts.TtsStatus;
import com.obrobex.firebase_analytics.FirebaseEventUtils;

import unnamed.Analytics;
import unnamed.AppPrefs;
import unnamed.DateUtils;
import unnamed.RadioGroupHolder;
import unnamed.UserStatsDao;
import unnamed.WorkoutDao;

public abstract class ResultInputFragment extends RadioGroupHolder {
    /**
     * Holds the client most recently built by buildApiClient or connectGoogleFit; each call
     * replaces it.
     */
    GoogleApiClient googleApiClient = null;

    // Declared again here so the click listeners of this package can call it.
    @Override
    protected abstract String getScreenName();

    /**
     * Adds only the config API and GoogleFitConnectedCallback. connectGoogleFit instead asks for
     * session and history write scopes and uses GoogleFitConnectionCallback. Both use the same
     * failure listener.
     */
    final void buildApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
        builder.addApi(Fitness.CONFIG_API);
        builder.addConnectionCallbacks(new GoogleFitConnectedCallback(this));
        builder.addOnConnectionFailedListener(new GoogleFitConnectionFailedListener(this));

        googleApiClient = builder.build();
        connectInBackground(googleApiClient);
    }

    private void openResultCalendar() {
        Intent intent = new Intent(activity, ResultCalendarActivity.class);
        // The calendar is started from the host activity with request code 1004, so its result
        // goes to the activity's onActivityResult.
        activity.startActivityForResult(intent, 1004);
    }

    @Override
    protected void initAdView() {
        // The ads area is hidden when remove_ads is set. Otherwise it is shown only while
        // TtsStatus reports availability.
        if (AppPrefs.getBoolean2(activity, "remove_ads", false)) {
            adLayout.setVisibility(View.GONE);
        } else {
            boolean isShowAds = TtsStatus.getInstance().isAvailable(getContext());
            if (isShowAds) {
                adLayout.setVisibility(View.VISIBLE);
            } else {
                adLayout.setVisibility(View.GONE);
            }
        }
    }

    private ProgressDialog progressDialog;

    protected void showProgress() {
        // Any dialog still showing is closed first, so repeated calls do not stack dialogs. The
        // new one can be cancelled with the back key.
        dismissProgress();
        progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.ex_saving_data));
        progressDialog.setCancelable(true);
    }

    protected void dismissProgress() {
        // An exception thrown by dismiss is printed and swallowed, so callers never fail here.
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void connectGoogleFit() {

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
        builder.addApi(Fitness.SESSIONS_API);
        builder.addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"));
        builder.addApi(Fitness.HISTORY_API);
        builder.addScope(new Scope("https://www.googleapis.com/auth/fitness.body.write"));
        builder.addConnectionCallbacks(new GoogleFitConnectionCallback(this));
        builder.addOnConnectionFailedListener(new GoogleFitConnectionFailedListener(this));
        googleApiClient = builder.build();
        connectInBackground(googleApiClient);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initGoogleFitView() {
        int hasGooglePlay = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        // the google play services is available
        if (hasGooglePlay == ConnectionResult.SUCCESS) {
            googleFitLayout.setVisibility(View.VISIBLE);
            if (!AppPrefs.getBoolean2(activity, "google_fit_option", false)) {
                googleFitSwitch.setChecked(false);
            } else {
                googleFitSwitch.setChecked(true);
            }
        } else {
            // no google play services on the device
            googleFitLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        Analytics.setTrackingId("UA-XXXXXXXX-X");
        lastWeight = AppPrefs.getLastInputWeight(activity);
        weightUnit = AppPrefs.getWeightUnit(activity);
        lastHeight = AppPrefs.getLastInputHeight(activity);
        heightUnit = AppPrefs.getHeightUnit(activity);
        // Gender defaults to 1 and the birth date to 0 when neither was ever stored.
        gender = AppPrefs.getAppInt(activity, "user_gender", 1);
        birthDate = AppPrefs.getLong2(activity, "user_birth_date", 0l);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        nextButton.setOnClickListener(new ResultInputNextClickListener(this));
        skipButton.setOnClickListener(new ResultInputFeedbackClickListener(this));
        googleFitLayout.setOnClickListener(new ResultInputGoogleFitClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 with RESULT_OK reconnects with write scopes, and any failure there
        // is printed. Every result is still passed to super.
        if (requestCode == 3) {
            // Make sure the request was successful
            if (resultCode == Activity.RESULT_OK) {
                try {
                    connectGoogleFit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHeightUnitChanged(int unit) {
        super.onHeightUnitChanged(unit);
        AppPrefs.setHeightUnit(activity, unit);
    }

    @Override
    public void onWeightUnitChanged(int unit) {
        super.onWeightUnitChanged(unit);
        AppPrefs.setWeightUnit(activity, unit);
    }

    protected boolean setFeelLevel(int feeling) {
        Workout workout = WorkoutDao.getWorkoutByDate(activity, DateUtils.getDayStart(System.currentTimeMillis()));
        // Returns false without saving when today has no workout or the workout has no rounds.
        if (workout == null || workout.rounds.size() < 1) {
            return false;
        }

        int count = roundCount;
        // The feeling goes on the last roundCount rounds, or on the last round alone when that
        // round's type is 1.
        if (workout.rounds.get(workout.rounds.size() - 1).type == 1) {
            count = 1;
        }

        // apply the feeling level to the latest rounds
        int start = workout.rounds.size() - count;
        // With 5 rounds and roundCount 2, start is 3 and rounds 3 and 4 are changed. When
        // roundCount is larger than the round count, start is negative; when roundCount is 0, end
        // - start is -1. In both cases no round changes, but the workout is still saved.
        int end = workout.rounds.size() - 1;
        if (start >= 0 && end - start >= 0) {
            for (int i = start; i <= end; i++) {
                Round round = workout.rounds.get(i);
                round.feelLevel = feeling;
            }
        }

        return WorkoutDao.saveWorkout(activity, workout);
    }

    @Override
    public void onWeightHeightChanged(double weight, double height) {
        super.onWeightHeightChanged(weight, height);
        // Only positive values are stored, so a zero or empty input keeps the previously stored
        // weight or height.
        if (Double.compare(weight, 0) > 0) {
            AppPrefs.setLastInputWeight(activity, (float) weight);
        }
        if (Double.compare(height, 0) > 0) {
            AppPrefs.setLastInputHeight(activity, (float) height);
        }
    }

    @Override
    public void onGenderBirthdayChanged(int gender, long birthDay) {
        super.onGenderBirthdayChanged(gender, birthDay);
        AppPrefs.setAppInt(activity, "user_gender", gender);
        AppPrefs.setLong(activity, "user_birth_date", birthDay);
    }

    private void connectInBackground(final GoogleApiClient client) {
        // Each call starts a new thread that runs GoogleApiTimeoutRunnable on the given client.
        new Thread(new GoogleApiTimeoutRunnable(this, client)).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppPrefs.getString2(activity, "remind_time", "test").equals("test");

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    public void onNextClick() {
        FirebaseEventUtils.logEvent(activity, getEventPrefix() + "-点击NEXT-卡片按钮");
        if (saveWorkout()) {

            openResultCalendar();
        }
    }

    public boolean saveWorkout() {
        // The weight unit is stored first, so it is kept even when the weight check below fails.
        AppPrefs.setWeightUnit(activity, weightUnit);
        double weight = getInputWeight();
        // A positive weight below 44.09 or above 2200.0 is rejected with a toast: 30 fails, and 0
        // passes and is treated as no weight.
        if (Double.compare(weight, 0) > 0 &&
                (Double.compare(weight, 44.09) < 0 || Double.compare(weight, 2200.0) > 0)) {
            Toast.makeText(activity.getApplicationContext(), R.string.invalid_weight, Toast.LENGTH_SHORT).show();
            return false;
        }

        double height = getInputHeight();

        if (Double.compare(weight, 0) > 0) {
            AppPrefs.setLastInputWeight(activity, (float) weight);
            lastWeight = AppPrefs.getLastInputWeight(activity);
        }

        Workout workout = WorkoutDao.getWorkoutByDate(activity, DateUtils.getDayStart(System.currentTimeMillis()));
        // Stats are dated to the day start of today's workout, or of now when there is no workout.
        long date = DateUtils.getDayStart(workout == null ? System.currentTimeMillis() : workout.date);
        // This save decides the return value; the feeling and calorie steps below cannot change
        // it.
        boolean saveSuccess = UserStatsDao.saveStatsWithoutNote(activity, date, weight, height);

        int level = feelRadioGroup.getCheckedRadioButtonId();
        int feelLevel = getFeelLevel(level);
        // A feel level of -1 is logged as no feeling chosen; any other value is logged with its
        // number.
        if (feelLevel != -1) {
            FirebaseEventUtils.logEvent(activity, getEventPrefix() + "-心情输入","选择心情" + feelLevel);
        } else {
            FirebaseEventUtils.logEvent(activity, getEventPrefix() + "-心情输入","没有选择心情");
        }
        // setFeelLevel looks up and saves today's workout itself; its return value does not affect
        // the result. The workout is read again so the calorie save below keeps the feel level.
        setFeelLevel(feelLevel);
        workout = WorkoutDao.getWorkoutByDate(activity, DateUtils.getDayStart(System.currentTimeMillis()));

        // recompute the calories of the latest rounds
        if (workout != null && workout.rounds.size() > 0) {
            boolean changeRound = false;
            // This uses roundCount even when the last round has type 1. For each round, calories
            // are recomputed from its sport time, and the workout is saved only when at least one
            // round's value changed.
            int start = workout.rounds.size() - roundCount;
            int end = workout.rounds.size() - 1;
            if (start >= 0 && end - start >= 0) {
                for (int i = start; i <= end; i++) {
                    Round round = workout.rounds.get(i);
                    double calories = CalorieUtils.getCalories(activity, round.getSportTime());
                    if (Double.compare(round.calories, calories) != 0) {
                        round.calories = calories;
                        changeRound = true;
                    }
                }
            }

            if (changeRound) {
                WorkoutDao.saveWorkout(activity, workout);
            }
        }

        return saveSuccess;
    }
}
