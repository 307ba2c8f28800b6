/*
 * Saves a one-round workout through WorkoutDao, opens ExerciseResultActivity and clicks the Google
 * Fit row. The test answers the sign-in request with RESULT_OK, then builds GoogleFitService from
 * the intent the activity started and waits until SessionsApi records one more session. The
 * session's times and its calorie data point are checked against the saved round. A second click,
 * with the test registered on EventBus, must post one GoogleFitEvent and turn the switch and the
 * option preference off.
 */
package com.dralavia.abdominalexercise.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import com.dralavia.abdominalexercise.ExerciseResultActivity;
import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.model.Exercise;
import com.dralavia.abdominalexercise.model.Pause;
import com.dralavia.abdominalexercise.model.Round;
import com.dralavia.abdominalexercise.model.Workout;
import com.google.android.gms.fitness.SessionsApi;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.SessionInsertRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.DateUtils;
import unnamed.GoogleFitEvent;
import unnamed.PrefUtil;
import unnamed.WorkoutDao;

/**
 * On the result screen the Google Fit switch signs in, GoogleFitService then puts the finished
 * workout into Google Fit as a session with its times and calories, and the switch turns it off
 * again through the posted event.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitJobTest {
    /**
     * Filled by onEvent only while this test is registered on the default EventBus.
     */
    private final List<GoogleFitEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(GoogleFitEvent event) {
        events.add(event);
    }

    @Test
    public void switchOnSyncsTheWorkoutSwitchOffPostsTheEvent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A finished round of 10 minutes with a 2-minute pause and its calories, as the workout saves it.
        long start = DateUtils.getDayStart(System.currentTimeMillis()) + TimeUnit.HOURS.toMillis(9);
        Round round = new Round();
        round.start = start;
        round.end = start + 600000L;
        round.calories = 42.5;
        Exercise exercise = new Exercise();
        exercise.start = start;
        exercise.end = start + 600000L;
        Pause pause = new Pause();
        pause.start = start + 180000L;
        pause.end = start + 300000L;
        exercise.pauses.add(pause);
        round.exercises.add(exercise);
        Workout workout = new Workout();
        workout.date = DateUtils.getDayStart(start);
        workout.rounds.add(round);
        WorkoutDao.saveWorkout(context, workout);

        ExerciseResultActivity activity = Robolectric.buildActivity(ExerciseResultActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.google_fit_rl).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The sign-in must be started for result with request code 3. receiveResult then hands
        // RESULT_OK to the activity under that code.
        assertEquals(3, signIn.requestCode);
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((SwitchCompat) activity.findViewById(R.id.google_fit_switch)).isChecked());
        assertTrue(PrefUtil.getBoolean(context, "google_fit_authed", false));
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(GoogleFitService.class.getName(), started.getComponent().getClassName());

        // The inserted-session list can already hold entries, so the check counts from this size
        // and reads the new entry at index before.
        int before = SessionsApi.getInsertedSessions().size();
        Robolectric.buildService(GoogleFitService.class, started).create();
        shadowOf(Looper.getMainLooper()).idle();
        // Polls up to 100 times at 50 ms, about 5 s, because the insert may land after the main
        // looper is idle.
        for (int i = 0; i < 100 && SessionsApi.getInsertedSessions().size() == before; i++) {
            Thread.sleep(50);
        }
        List<SessionInsertRequest> inserted = SessionsApi.getInsertedSessions();
        assertEquals(before + 1, inserted.size());
        SessionInsertRequest request = inserted.get(before);
        assertEquals(start, request.getSession().getStartTime(TimeUnit.MILLISECONDS));
        assertEquals(start + 600000L, request.getSession().getEndTime(TimeUnit.MILLISECONDS));
        DataPoint calories = request.getDataSets().get(0).getDataPoints().get(0);
        assertEquals(start, calories.getStartTime(TimeUnit.MILLISECONDS));
        // The calorie point ends at 600000 − 120000 = 480000 ms after start: the 8 active minutes
        // once the 2-minute pause is taken out.
        assertEquals(start + 480000L, calories.getEndTime(TimeUnit.MILLISECONDS));
        assertEquals(42.5f, calories.getValue(Field.FIELD_CALORIES).asFloat(), 0.001f);

        // Registered only around the second click, so only the event from turning the switch off
        // is counted.
        EventBus.getDefault().register(this);
        activity.findViewById(R.id.google_fit_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        assertEquals(1, events.size());
        assertEquals(2, events.get(0).status);
        assertFalse(((SwitchCompat) activity.findViewById(R.id.google_fit_switch)).isChecked());
        // The default is true, so reading false shows the option was actually written.
        assertFalse(PrefUtil.getBoolean(context, "google_fit_option", true));
    }
}
