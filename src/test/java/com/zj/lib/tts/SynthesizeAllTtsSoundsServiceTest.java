/*
 * Starts the synthesis service with two phrases and plays the engine's part: it reports a
 * successful start, then reports each file as done once the service has asked for it. Because the
 * service creates its engine and requests files off the main thread, every step polls in 50 ms
 * steps for up to about 5 seconds. It then checks one file per phrase in the language folder, the
 * engine shut down, the service stopped by itself, and a count of two.
 */
package com.zj.lib.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The service writes each text it is given to a file of the voice's language, then stops itself.
 * The test stands for the engine: it reports its start and each file written.
 */
@RunWith(RobolectricTestRunner.class)
public class SynthesizeAllTtsSoundsServiceTest {

    @Test
    public void synthesizesEveryGivenTextAndStops() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The phrases travel as a string list extra; startCommand passes flags 0 and start id 1.
        Intent intent = new Intent(context, SynthesizeAllTtsSoundsService.class)
                .putStringArrayListExtra(SynthesizeAllTtsSoundsService.EXTRA_PHRASES,
                        new ArrayList<>(Arrays.asList("ready to go", "plank")));
        SynthesizeAllTtsSoundsService service = Robolectric.buildService(SynthesizeAllTtsSoundsService.class, intent)
                .create().startCommand(0, 1).get();

        // The engine is not there right after startCommand, so the test polls the service's tts
        // field until it is set.
        TextToSpeech engine = null;
        for (int i = 0; i < 100 && engine == null; i++) {
            engine = service.tts;
            Thread.sleep(50);
        }
        assertNotNull(engine);
        ShadowTextToSpeech shadow = shadowOf(engine);
        shadow.getOnInitListener().onInit(TextToSpeech.SUCCESS);

        // A phrase counts as requested once it is the last synthesizeToFile text and a progress
        // listener is set. Only then can onDone be delivered.
        for (String text : Arrays.asList("ready to go", "plank")) {
            for (int i = 0; i < 100 && !(text.equals(shadow.getLastSynthesizeToFileText())
                    && shadow.getUtteranceProgressListener() != null); i++) {
                Thread.sleep(50);
            }
            // The phrase itself is passed as the utterance id.
            shadow.getUtteranceProgressListener().onDone(text);
        }
        // tts going back to null marks the release. The extra sleep and looper idle let the stop
        // posted to the main thread run.
        for (int i = 0; i < 100 && service.tts != null; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        String dir = TtsUtils.getTtsLanguage(context);
        // In file names the spaces become '+', so "ready to go" is stored as ready+to+go.stts.
        assertTrue(new File(context.getFilesDir(), "tts/" + dir + "/ready+to+go.stts").exists());
        assertTrue(new File(context.getFilesDir(), "tts/" + dir + "/plank.stts").exists());
        assertTrue(shadow.isShutdown());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(2, service.synthesizedCount.get());
    }
}
