/*
 * Writes text-to-speech audio for a list of phrases into .stts files, one per phrase, and skips
 * phrases whose file already exists. onStartCommand stores the phrase list from the intent.
 * onCreate starts a separate thread running a SynthesisTask built with this service. synthesizeAll
 * waits on a CountDownLatch sized to the list; the latch is counted down for existing files and
 * for refused requests, and it is passed to the SynthesisCompletionListener given to each request.
 * Afterwards synthesizeAll shuts the shared engine down and reports whether every phrase was
 * counted.
 */
package com.zj.lib.tts;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class SynthesizeAllTtsSoundsService extends Service {

    /** The texts to synthesize, an ArrayList of String. */
    public static final String EXTRA_PHRASES = "phrases";

    private final int state = 0;

    /**
     * Shared engine used by synthesizeToFile; synthesizeAll shuts it down and sets it to null at
     * the end, so it must be assigned again before another run.
     */
    TextToSpeech tts;

    /**
     * Reset to zero at the start of each synthesizeAll call and compared with the list size at its
     * end.
     */
    AtomicInteger synthesizedCount = new AtomicInteger(0);

    ExecutorService executor = Executors.newSingleThreadExecutor();

    Handler handler = new SynthesisHandler(this);

    // Set by onStartCommand, which runs before the engine started in onCreate reports in.
    ArrayList<String> phrases = new ArrayList<>();

    public SynthesizeAllTtsSoundsService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("SynthesizeService", "onCreate");
        new Thread(new SynthesisTask(this, this)).start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without the extra, keeps the previous list, which is empty by
        // default.
        if (intent != null && intent.hasExtra(EXTRA_PHRASES)) {
            phrases = intent.getStringArrayListExtra(EXTRA_PHRASES);
        }
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     *
     * 在targetDir目录下为每条文字生成stts文件
     * @param targetDir stts文件目录
     * @param allTtsStrings 所有需要合成的tts文字
     * @return synthesize all tts sounds to path successfully
     */
    public boolean synthesizeAll(String targetDir, List allTtsStrings) {

        try {
            String synthesizeToPath = TtsFileUtils.getSynthesizeDir(this, targetDir) + "/";

            Log.v("TTSInit", "synthesize all files to path " + synthesizeToPath);

            synthesizedCount.set(0);

            // Example: for three phrases where two files exist, the latch starts at 3 and the else
            // branch brings it to 1 with synthesizedCount at 2.
            CountDownLatch countDownLatch = new CountDownLatch(allTtsStrings.size());

            for (Object ttsString : allTtsStrings) {

                String synthesizeToFile = synthesizeToPath + TtsFileUtils.toFileName((String)ttsString) + ".stts";

                File file = new File(synthesizeToFile);

                if (!file.exists()) {

                    int result = synthesizeToFile((String) ttsString, synthesizeToFile, new SynthesisCompletionListener(this, allTtsStrings, countDownLatch));

                    // Pauses one second after each new request, so n missing phrases take at least
                    // n seconds before await is reached.
                    Thread.sleep(1000);

                    // A refused request counts down here so await is not left waiting on it;
                    // synthesizedCount is not raised, so the method returns false.
                    if (result == TextToSpeech.ERROR) {
                        countDownLatch.countDown();
                    }

                } else {
                    synthesizedCount.getAndIncrement();
                    countDownLatch.countDown();
                }
            }

            // With an empty list the latch starts at zero, await returns at once, and 0 == 0 makes
            // the method return true.
            countDownLatch.await();

        } catch (Exception e) {
            // Any exception, including an interrupt, skips the remaining phrases and the wait, but
            // the engine is still shut down and the count is still compared.
            e.printStackTrace();
        }

        if (tts != null) {
            tts.shutdown();
            tts = null;
        }

        Log.v("TTSInit", "synthesisTtsFilesCounter= " + synthesizedCount.intValue() + ", allTtsStrings.size()=" + allTtsStrings.size());

        return synthesizedCount.intValue() == allTtsStrings.size();
    }

    public int synthesizeToFile(String TtsString, String synthesizeToFile, TextToSpeech.OnUtteranceCompletedListener listener) {
        // Starts as ERROR, so a caught IllegalArgumentException makes the method return ERROR.
        int result = TextToSpeech.ERROR;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The phrase text is also the utterance ID on both API paths, so completion
                // callbacks identify utterances by their text.
                result = tts.synthesizeToFile(TtsString, null, new File(synthesizeToFile), TtsString);
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, TtsString);
                result = tts.synthesizeToFile(TtsString, map, synthesizeToFile);
            }

            // Each request wraps the given listener in an adapter suited to the API level and
            // installs it on the shared engine, replacing the one set by the previous request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                tts.setOnUtteranceProgressListener(new ProgressListenerAdapter(this, listener));
            } else {
                tts.setOnUtteranceCompletedListener(new CompletedListenerAdapter(this, listener));
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return result;
    }
}
