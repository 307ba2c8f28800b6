/*
 * Starts CountDownService for workout type 0 with nine exercises from status 0, and runs the main
 * looper for 2.5 s so the service can queue its opening speech. The test then reports a successful
 * init to the shadow TextToSpeech engine and checks what it spoke. It calls onCountTick directly
 * instead of waiting on the timer, first at mid-rest for the tip and then at 3 for the countdown.
 */
package com.dralavia.abdominalexercise.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.dralavia.abdominalexercise.R;
import com.zj.lib.tts.TtsManager;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

import unnamed.AppPrefs;

/**
 * During the abdominal workout the coach speaks what the countdown hands it: the first
 * exercise's announcement, its guide tip from the tips file at mid-rest, and the last seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachVoiceJobTest {

    @Test
    public void theCoachAnnouncesTheExerciseItsTipAndTheLastSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        TtsManager.getInstance().release(app);
        AppPrefs.setCurrentType(app, 0);
        AppPrefs.setInt(app, "current_total_task", 9);
        AppPrefs.setInt(app, "current_status", 0);
        ServiceController<CountDownService> controller =
                Robolectric.buildService(CountDownService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Robolectric's engine never calls its init listener itself, so the test reports SUCCESS
        // by hand before reading the spoken list.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);

        List<String> spoken = engine.getSpokenTextList();
        assertTrue(spoken.toString(), spoken.contains(app.getString(R.string.tts_ready_go)));
        assertTrue(spoken.toString(), spoken.contains("Cross Arm Crunch"));
        // Half the rest time, by integer division, is the tick that speaks the tip. A rest of 30
        // gives tick 15.
        controller.get().onCountTick(AppPrefs.getRestTime(app) / 2);
        assertEquals("Put a mat under you if the floor is hard.", engine.getLastSpokenText());
        controller.get().onCountTick(3);
        assertEquals("3", engine.getLastSpokenText());
        // Destroys the service so its engine and looper work do not carry into later tests.
        controller.destroy();
    }
}
