/*
 * Checks the TtsManager singleton against the test engine. It covers the texts queued before the
 * engine starts and how flush drops them, queue modes once it runs, the mute switch, and which
 * language the engine gets when the app's locale is not available. Every test starts with the
 * manager released, and the manager's events are logged as "event=value" strings.
 */
package com.zj.lib.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import unnamed.SpeakListener;

/**
 * The rules the coach's voice rests on: queueing around the engine's start, the voice switch, and
 * the language the engine is set to.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsRulesTest {
    private Context context;
    private final List<String> events = new ArrayList<>();

    /**
     * Releasing first means each test's first speak creates a new engine, and startEngine can rely
     * on that.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TtsManager.getInstance().release(context);
        TtsManager.getInstance().setEventListener(new TtsManager.EventListener() {
            @Override
            public void onEvent(String event, String value) {
                events.add(event + "=" + value);
            }
        });
    }

    /** The engine the manager started last reports a successful start. */
    private ShadowTextToSpeech startEngine() {
        // The engine is the newest TextToSpeech instance created, so this must be called after the
        // speak that starts it.
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine;
    }

    @Test
    public void textsWaitInOrderForTheEngineAndAFlushDropsThoseBeforeIt() {
        TtsManager tts = TtsManager.getInstance();
        final List<String> done = new ArrayList<>();
        // The third argument is the flush flag. All three texts arrive before the engine starts
        // and have to wait for it.
        tts.speak(context, "ready to go", true);
        tts.speak(context, "the next", false);
        tts.speak(context, "plank", false, new SpeakListener() {
            @Override
            public void onSpeakDone(String identifier) {
                done.add(identifier);
            }
        });
        // Once the engine starts, the waiting texts are spoken in the order they were given. A
        // flush on the first text drops nothing, because nothing came before it.
        ShadowTextToSpeech engine = startEngine();
        assertEquals(Arrays.asList("ready to go", "the next", "plank"), engine.getSpokenTextList());
        shadowOf(Looper.getMainLooper()).idle();
        // The listener is called back on the main looper with the text as its identifier. Only
        // "plank" had a listener.
        assertEquals(Arrays.asList("plank"), done);

        // With the engine running, the flush flag maps straight to QUEUE_FLUSH or QUEUE_ADD on
        // each call.
        tts.speak(context, "3", true);
        assertEquals(TextToSpeech.QUEUE_FLUSH, engine.getQueueMode());
        tts.speak(context, "2", false);
        assertEquals(TextToSpeech.QUEUE_ADD, engine.getQueueMode());

        // After a release, texts wait again. The flushing "have a rest" drops the waiting "half
        // time", so the new engine speaks only one text.
        tts.release(context);
        tts.speak(context, "half time", false);
        tts.speak(context, "have a rest", true);
        assertEquals(Arrays.asList("have a rest"), startEngine().getSpokenTextList());
    }

    @Test
    public void nothingIsSpokenWhileTheVoiceIsOff() {
        TtsManager tts = TtsManager.getInstance();
        tts.speak(context, "start", true);
        ShadowTextToSpeech engine = startEngine();

        // Muting both reports the change and is read back by isMuted. The event value is "off".
        tts.toggleMute(context, true);
        assertTrue(tts.isMuted(context));
        assertEquals("tts_voice=off", events.get(events.size() - 1));
        tts.speak(context, "ten", false);
        // speakText is blocked by the mute as well, not just speak.
        tts.speakText(context, new TtsText("breathe out", 1), true, null, true);
        assertEquals(Arrays.asList("start"), engine.getSpokenTextList());

        // Turning the voice back on lets the next text through at once on the same engine.
        tts.setVoiceOn(context, true);
        tts.speak(context, "nine", false);
        assertEquals("nine", engine.getLastSpokenText());
    }

    /**
     * The app runs in French, but at first only English is offered by the engine.
     */
    @Test
    @Config(qualifiers = "fr-rFR")
    public void theVoiceKeepsTheAppLanguageOrFallsBackToEnglishUntilTheLanguageIsReset() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        TtsManager.getInstance().speak(context, "go", true);
        // With French unavailable, the engine falls back to English. The choice is stored as "en"
        // and reported as "fr_FR -> en".
        assertEquals(Locale.ENGLISH, startEngine().getCurrentLanguage());
        assertEquals("en", TtsUtils.getSelectedLanguage(context));
        assertTrue(events.contains("tts_language=fr_FR -> en"));

        // The engine now has French; the kept choice holds until the language is reset.
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRANCE);
        // French is now available, yet a fresh engine still gets English, because the stored
        // choice is used as it is.
        TtsManager.getInstance().release(context);
        TtsManager.getInstance().speak(context, "go", true);
        assertEquals(Locale.ENGLISH, startEngine().getCurrentLanguage());

        TtsManager.getInstance().release(context);
        // Resetting clears the stored choice, so the next start picks the app language again and
        // stores "fr_FR".
        TtsUtils.resetLanguage(context);
        TtsManager.getInstance().speak(context, "go", true);
        assertEquals(Locale.FRANCE, startEngine().getCurrentLanguage());
        assertEquals("fr_FR", TtsUtils.getSelectedLanguage(context));
    }
}
