/*
 * Tests for TTSActivity's voice setup flow, checked through the TtsHelper, TtsStatus and TtsUtils
 * helpers. setUp shuts down any engine an earlier test left running and registers a resolvable
 * handler for the voice-data check intent. Each test then plays the check screen by feeding its
 * result back. It checks the loading dialog, the waiting flag, the engine's start and shutdown,
 * and whether setup should continue on a later visit.
 */
package com.dralavia.abdominalexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.speech.tts.TextToSpeech;

import com.zj.lib.tts.TtsHelper;
import com.zj.lib.tts.TtsStatus;
import com.zj.lib.tts.TtsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The voice setup screen: the engine's voice-data check (request 2), then the engine's start, or
 * the voice-data installer when the check fails. The test stands for the engine's check screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TTSActivityTest {

    @Before
    public void setUp() {
        TtsHelper.getInstance().shutdown();
        ResolveInfo checker = new ResolveInfo();
        checker.activityInfo = new ActivityInfo();
        checker.activityInfo.packageName = "com.example.tts";
        checker.activityInfo.name = "com.example.tts.CheckVoiceData";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA), checker);
    }

    @Test
    public void checksTheVoiceDataThenStartsTheEngineAndReleasesItOnLeaving() {
        ActivityController<TTSActivity> controller = Robolectric.buildActivity(TTSActivity.class).setup();
        TTSActivity activity = controller.get();
        ShadowActivity screen = shadowOf(activity);
        // The first activity started for result is expected to be the voice-data check, sent with
        // request code 2.
        ShadowActivity.IntentForResult check = screen.getNextStartedActivityForResult();
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());
        assertEquals(2, check.requestCode);
        assertTrue(activity.loadingDialog.isShowing());

        // A passing check should clear waitingForResult and create an engine; onInit is then
        // called by hand, since no real engine runs.
        screen.receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        assertFalse(activity.waitingForResult);
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // After a successful start the loading dialog reference is expected to be null, not merely
        // hidden.
        assertNull(activity.loadingDialog);
        assertTrue(TtsStatus.getInstance().isAvailable(activity));

        // Taking the activity through pause, stop and destroy should shut the engine down.
        controller.pause().stop().destroy();
        assertTrue(engine.isShutdown());
    }

    @Test
    public void missingVoiceDataOpensTheInstallerAndLeavesTheSetupToFinishNextTime() {
        ActivityController<TTSActivity> controller = Robolectric.buildActivity(TTSActivity.class).setup();
        TTSActivity activity = controller.get();
        ShadowActivity screen = shadowOf(activity);
        ShadowActivity.IntentForResult check = screen.getNextStartedActivityForResult();

        // A failing check should start the voice-data installer, drop the dialog and leave setup
        // marked to continue later, with the engine not reported as available.
        screen.receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, screen.getNextStartedActivity().getAction());
        assertNull(activity.loadingDialog);
        assertTrue(TtsUtils.shouldContinueInit(activity));
        assertFalse(TtsStatus.getInstance().isAvailable(activity));
    }
}
