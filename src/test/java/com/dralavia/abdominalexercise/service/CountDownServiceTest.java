/*
 * Each test stores workout type 0, nine tasks and a 30-second task time, then starts
 * CountDownService with a chosen current_status. It drives the service the way the workout screen
 * does: int "command" extras broadcast on COMMANDS, with the service's replies collected from
 * REPLIES. Results are read back from the shared preferences the service writes. Starting at
 * status 4 resumes into status 2 and status 3 into status 1, keeping left_counts, and finishing
 * the last exercise leaves status 5.
 */
package com.dralavia.abdominalexercise.service;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.dralavia.abdominalexercise.AbsApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.WorkoutSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The countdown service's phases and the commands the workout screen sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class CountDownServiceTest {
    /**
     * Both actions must match the service's own action strings character for character, or no
     * command or reply is delivered.
     */
    static final String COMMANDS = "com.pupularapp.abdpminalexercise.countdownservice.receiver";
    static final String REPLIES = "com.pupularapp.abdpminalexercise.mianactivity.receiver";

    Application app;
    ServiceController<CountDownService> controller;
    /**
     * Reply command ints in arrival order; the last one is what the service sent most recently.
     */
    final List<Integer> replies = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AbsApp.sharedConfig = null;
        AppPrefs.setCurrentType(app, 0);
        AppPrefs.setInt(app, "current_total_task", 9);
        AppPrefs.setAppInt(app, "task_time", 30);
        // Registered on the application, so replies sent by the service reach this receiver once
        // the main looper runs.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                replies.add(intent.getIntExtra("command", 0));
            }
        }, new IntentFilter(REPLIES));
    }

    @After
    public void tearDown() {
        // Android destroys a service that stopped itself; so does the test.
        controller.destroy();
    }

    /**
     * current_status is written before the service is created so it is read on start. Every test
     * must call start, because tearDown destroys controller.
     */
    void start(int status) {
        AppPrefs.setInt(app, "current_status", status);
        controller = Robolectric.buildService(CountDownService.class).create().startCommand(0, 1);
        idle();
    }

    void send(int command) {
        // A broadcast is delivered only when the main looper runs, hence the idle straight after.
        app.sendBroadcast(new Intent(COMMANDS).putExtra("command", command));
        idle();
    }

    void idle() {
        // Runs the main-looper tasks that fall due within the next 200 ms of Robolectric's clock,
        // which covers delivered broadcasts and posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    int pref(String key) {
        // The -1 default tells a missing key apart from a stored 0.
        return AppPrefs.getInt2(app, key, -1);
    }

    @Test
    public void aNewWorkoutCountsInThenTheLastTickStartsTheExercise() {
        // A leftover task index of 4 shows that starting at status 0 resets it to 0.
        AppPrefs.setInt(app, "current_task", 4);
        start(0);
        assertEquals(1, pref("current_status"));
        assertEquals(0, pref("current_task"));
        assertEquals(AppPrefs.getCountinTime(app), pref("left_counts"));
        assertTrue(replies.contains(8));

        // With one count left, the next tick is the last. TickTask is run directly rather than
        // waiting on the timer, and the exercise phase then loads the 30-second task time into
        // both counters.
        AppPrefs.setInt(app, "left_counts", 1);
        controller.get().new TickTask().run();
        idle();
        assertEquals(2, pref("current_status"));
        assertEquals(30, pref("left_counts"));
        assertEquals(30, pref("total_counts"));
    }

    @Test
    public void skipEndsTheCountdownAndNextMovesToTheNextRest() {
        start(0);
        send(16);
        assertEquals(2, pref("current_status"));
        assertEquals(30, pref("left_counts"));

        send(17);
        assertEquals(1, pref("current_status"));
        assertEquals(1, pref("current_task"));
        assertEquals(AppPrefs.getRestTime(app), pref("left_counts"));
        // The skipped exercise is recorded, so the round holds one exercise after next.
        assertEquals(1, WorkoutSession.getInstance(app).round.exercises.size());
    }

    @Test
    public void nextAtTheLastExerciseFinishesAndSavesTheWorkout() {
        // Index 8 is the last of nine tasks, numbered 0 to 8, so next after skip ends the workout
        // and resets the task and round to 0.
        AppPrefs.setInt(app, "current_task", 8);
        start(2);
        send(16);
        send(17);
        assertEquals(5, pref("current_status"));
        assertEquals(0, pref("current_task"));
        assertEquals(0, pref("current_round"));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertEquals(1, WorkoutSession.getInstance(app).totalExercises);
        assertEquals(8, (int) replies.get(replies.size() - 1));
    }

    @Test
    public void pausedPhasesResumeWithTheSecondsLeft() {
        // The counters are set before the service starts, so the paused phase resumes from 7 of 30
        // seconds.
        AppPrefs.setInt(app, "total_counts", 30);
        AppPrefs.setInt(app, "left_counts", 7);
        start(4);
        assertEquals(2, pref("current_status"));
        assertEquals(7, pref("left_counts"));
        assertTrue(replies.contains(8));
        // The first service is destroyed before a second is started; tearDown destroys the second.
        controller.destroy();

        start(3);
        assertEquals(1, pref("current_status"));
        assertEquals(7, pref("left_counts"));
    }

    @Test
    public void stopAndNotificationCommands() {
        start(0);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Command 10 posts the notification, 11 removes it, and 1 makes the service stop itself.
        send(10);
        assertFalse(shadowOf(nm).getAllNotifications().isEmpty());
        send(11);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        send(1);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
