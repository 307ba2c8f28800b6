/*
 * Runs ExerciseActivity through its phases with Robolectric, reading the workout's state from
 * AppPrefs ("current_status", "current_task", "left_counts") as well as from the fragment on
 * screen. syncService mirrors the activity's service starts and stops onto a single
 * ServiceController, so it must be called after any action that may start or stop the countdown.
 * setUp keeps the task, count-in and rest times small so the whole workout fits the 120-step loop.
 * slowPhases lengthens them for tests that click through phases by hand. The statuses seen are 1
 * in count-in and rest, 2 during an exercise, 4 while paused and 5 when finished.
 */
package com.dralavia.abdominalexercise;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dralavia.abdominalexercise.frag.ExerciseFragment;
import com.dralavia.abdominalexercise.frag.ExerciseTaskFragment;
import com.dralavia.abdominalexercise.frag.RestFragment;
import com.dralavia.abdominalexercise.frag.ReadyFragment;
import com.dralavia.abdominalexercise.model.Round;
import com.dralavia.abdominalexercise.service.CountDownService;
import com.dralavia.abdominalexercise.utils.CalorieUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.DateUtils;
import unnamed.WorkoutDao;
import unnamed.WorkoutSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The abdominal workout from the home tab's intent ("type" 0) to the result screen, on the
 * shipped exercise data. The test stands in for Android only where Robolectric does not: it
 * creates the CountDownService that the activity starts and destroys it when it stops itself.
 * The service ticks on a java.util.Timer and the workout's times come from
 * System.currentTimeMillis, both real time, so every step sleeps one real second and then moves
 * the paused main looper on by one second; the expected times are measured on the same clock.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseActivityTest {

    /**
     * Seconds written into the preferences in setUp; with nine exercises the full workout plus its
     * three-second pause ends well within the loop's 120 one-second steps.
     */
    static final int TASK_TIME = 2;
    static final int REST_TIME = 1;
    static final int COUNTIN_TIME = 1;

    Application app;
    /**
     * The one running CountDownService, or null when none is running; syncService creates, feeds
     * and destroys it.
     */
    ServiceController<CountDownService> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppPrefs.setAppInt(app, "task_time", TASK_TIME);
        AppPrefs.setCountinTime(app, COUNTIN_TIME);
        AppPrefs.getAppPrefs(app).edit().putInt("rest_time", REST_TIME).commit();
        AppPrefs.setLastInputWeight(app, 70);
        // The static shared config is reset so that a value left by an earlier test in the same
        // JVM does not carry over.
        AbsApp.sharedConfig = null;
    }

    /** One second of the workout, with the services the activity started or stopped. */
    void step(long ms) throws InterruptedException {
        // The sleep lets the service's real-time Timer and System.currentTimeMillis advance, and
        // idling the looper by the same amount runs the main-thread callbacks that fell due, so
        // both clocks move together.
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        syncService();
    }

    void syncService() {
        // Stops are handled before starts, so a stop followed by a new start within one step ends
        // with a fresh service rather than a destroyed one.
        Intent stopped = shadowOf(app).getNextStoppedService();
        // isStoppedBySelf covers a service that ended itself rather than being stopped by the
        // activity.
        if (service != null && (stopped != null || shadowOf(service.get()).isStoppedBySelf())) {
            service.destroy();
            service = null;
        }
        Intent started;
        // Drains every queued start. Intents for other services are skipped, the first
        // CountDownService start creates the service, and each start, including that first one, is
        // delivered as onStartCommand.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (!CountDownService.class.getName().equals(started.getComponent().getClassName())) {
                continue;
            }
            if (service == null) {
                service = Robolectric.buildService(CountDownService.class, started).create();
            }
            service.withIntent(started).startCommand(0, 1);
        }
        // Runs what the service posted to the main thread during onStartCommand, so the next
        // assertion sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment shown(ExerciseActivity activity) {
        // The fragment in R.id.container is the phase on screen: ReadyFragment,
        // ExerciseTaskFragment, RestFragment or ExerciseFragment in these tests.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    int status() {
        return AppPrefs.getInt2(app, "current_status", 0);
    }

    /** Phases long enough that no real-time tick ends one while a test steps by hand. */
    void slowPhases() {
        AppPrefs.setAppInt(app, "task_time", 30);
        AppPrefs.setCountinTime(app, 30);
        AppPrefs.getAppPrefs(app).edit().putInt("rest_time", 30).commit();
    }

    @Test
    public void infoPanelStopsTheCountdownAndItsCloseStartsItAgain() {
        slowPhases();
        ExerciseActivity activity = Robolectric.buildActivity(ExerciseActivity.class,
                new Intent(app, ExerciseActivity.class).putExtra("type", 0)).setup().get();
        // Picks up the CountDownService started during setup before any assertion on service.
        syncService();
        // Zeroing left_counts means the later value of 30 shows that closing the panel reloaded
        // the count, not that an old one survived.
        AppPrefs.setInt(app, "left_counts", 0);

        shown(activity).getView().findViewById(R.id.iv_background_rest).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        syncService();
        View info = activity.findViewById(R.id.info_container);
        assertEquals(View.VISIBLE, info.getVisibility());
        // A null service means syncService saw the countdown stopped and destroyed it.
        assertEquals(null, service);
        assertEquals("Cross Arm Crunch", ((TextView) info.findViewById(R.id.action_title)).getText().toString());

        info.findViewById(R.id.btn_finish).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        syncService();
        assertEquals(View.GONE, info.getVisibility());
        assertNotNull(service);
        assertEquals(1, status());
        // Status 1 with a count of 30 means the count-in restarted at the 30 seconds slowPhases
        // set.
        assertEquals(30, AppPrefs.getInt2(app, "left_counts", 0));
        service.destroy();
    }

    @Test
    public void startNextSkipAndPreviousStepThroughTheExercises() {
        slowPhases();
        ExerciseActivity activity = Robolectric.buildActivity(ExerciseActivity.class,
                new Intent(app, ExerciseActivity.class).putExtra("type", 0)).setup().get();
        syncService();

        shown(activity).getView().findViewById(R.id.btn_start).performClick();
        syncService();
        // Start cuts the count-in short: status 2 with the exercise fragment on screen.
        assertEquals(2, status());
        assertTrue(shown(activity) instanceof ExerciseTaskFragment);

        shown(activity).getView().findViewById(R.id.next_button).performClick();
        syncService();
        // Next during an exercise moves current_task on to 1 and goes into a rest.
        assertEquals(1, status());
        assertEquals(1, AppPrefs.getInt2(app, "current_task", 0));
        assertTrue(shown(activity) instanceof RestFragment);

        // Next in the rest skips it and starts the exercise without changing current_task.
        shown(activity).getView().findViewById(R.id.next).performClick();
        syncService();
        assertEquals(2, status());
        assertEquals(1, AppPrefs.getInt2(app, "current_task", 0));

        // Previous goes back to exercise 0 and to its count-in, with status 1 and ReadyFragment.
        shown(activity).getView().findViewById(R.id.prev_button).performClick();
        syncService();
        assertEquals(1, status());
        assertEquals(0, AppPrefs.getInt2(app, "current_task", 0));
        assertTrue(shown(activity) instanceof ReadyFragment);
        assertNotNull(service);
        assertEquals(1, WorkoutSession.getInstance(app).round.exercises.size());
        service.destroy();
    }

    @Test
    public void workoutRunsFromReadyThroughRestsToResult() throws Exception {
        Intent intent = new Intent(app, ExerciseActivity.class).putExtra("type", 0);
        ActivityController<ExerciseActivity> controller = Robolectric.buildActivity(ExerciseActivity.class, intent).setup();
        ExerciseActivity activity = controller.get();
        // begin is read on the same wall clock the workout uses, right after setup, so the total
        // can be compared with it at the end.
        long begin = System.currentTimeMillis();
        syncService();

        // Ready: the count-in before the first exercise.
        assertEquals(1, status());
        assertTrue(shown(activity) instanceof ReadyFragment);
        // Nine exercises in the type-0 workout, the same count checked in current_total_exercises
        // at the end.
        assertEquals(9, AppPrefs.getInt2(app, "current_total_task", 0));

        boolean paused = false;
        boolean skipped = false;
        boolean restSeen = false;
        boolean leftScreen = false;
        long pauseMs = 0;
        // The loop ends on status 5 or 0, and the 120-step cap keeps a stuck workout from looping
        // forever.
        for (int i = 0; i < 120 && status() != 5 && status() != 0; i++) {
            Fragment fragment = shown(activity);
            int task = AppPrefs.getInt2(app, "current_task", 0);
            if (fragment instanceof RestFragment) {
                restSeen = true;
            }
            // The paused flag with the task, status and resumed checks makes the pause happen
            // once, on the third exercise (task 2).
            if (!paused && task == 2 && status() == 2 && fragment instanceof ExerciseTaskFragment && fragment.isResumed()) {
                // Pause the third exercise, wait three seconds, go on.
                fragment.getView().findViewById(R.id.pause_button).performClick();
                syncService();
                assertEquals(4, status());
                assertTrue(shown(activity) instanceof ExerciseFragment);
                int left = AppPrefs.getInt2(app, "left_counts", 0);
                // pauseMs is measured around the three steps so that it can be taken out of the
                // wall time, since the stored total must exclude the pause.
                long pauseStart = System.currentTimeMillis();
                for (int s = 0; s < 3; s++) {
                    step(1000);
                }
                pauseMs = System.currentTimeMillis() - pauseStart;
                assertEquals("the count stands still while paused", left, AppPrefs.getInt2(app, "left_counts", 0));
                shown(activity).getView().findViewById(R.id.btn_play).performClick();
                syncService();
                paused = true;
                continue;
            }
            // leftScreen makes this branch run once, and the empty notification list rules out a
            // notification that was already showing.
            if (task == 7 && status() == 2 && fragment instanceof ExerciseTaskFragment && fragment.isResumed()
                    && notifications().isEmpty() && !leftScreen) {
                // Leaving the screen keeps the workout going with its ongoing notification.
                controller.pause();
                syncService();
                assertEquals(1, notifications().size());
                controller.resume();
                syncService();
                assertTrue(notifications().isEmpty());
                leftScreen = true;
                continue;
            }
            if (!skipped && task == 5 && status() == 1 && fragment instanceof RestFragment && fragment.isResumed()) {
                // Skip the rest before the sixth exercise.
                fragment.getView().findViewById(R.id.next).performClick();
                // A 200 ms step is enough to run the click's service start and check the new
                // status without waiting a full second.
                step(200);
                assertEquals(2, status());
                skipped = true;
                continue;
            }
            // Any other iteration lets one second of the workout pass.
            step(1000);
        }

        long end = System.currentTimeMillis();
        assertTrue(paused);
        assertTrue(leftScreen);
        assertTrue(skipped);
        assertTrue(restSeen);
        assertEquals(5, status());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertNotNull(result);
        assertEquals(ExerciseResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Nine exercises, and the time of the workout without the pause.
        assertEquals(9, AppPrefs.getAppInt(app, "current_total_exercises", 0));
        long total = AppPrefs.getLong2(app, "current_total_times", 0L);
        long expected = end - begin - pauseMs;
        // The stored total must not exceed wall time minus the pause and may fall short by up to 3
        // s, since begin and end only bracket the workout. For example, 33000 ms elapsed with a
        // 3010 ms pause allows totals from 26990 to 29990.
        assertTrue("total " + total + " expected about " + expected, total <= expected && total >= expected - 3000);
        assertEquals(1, AppPrefs.getAppInt(app, "current_total_pauses", 0));
        assertEquals(total, WorkoutSession.getInstance(app).totalTimes);

        // The workout is in the history store, and the result screen counts its calories.
        Round round = WorkoutDao.getWorkoutByDate(app, DateUtils.getDayStart(WorkoutSession.getInstance(app).round.start)).rounds.get(0);
        assertEquals(9, round.exercises.size());
        assertEquals(total, round.getSportTime());
        // The result screen is built from the very intent the activity started, and two seconds of
        // idling let its work run before total_cal is read.
        Robolectric.buildActivity(ExerciseResultActivity.class, result).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        double calories = CalorieUtils.getCalories(app, total);
        assertTrue(calories > 0);
        // total_cal must match CalorieUtils for the same total and the weight of 70 set in setUp,
        // within 0.01.
        assertEquals(calories, AppPrefs.getFloat2(app, "total_cal", 0f), 0.01);
    }
}
