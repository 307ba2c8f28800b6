package com.zj.lib.tts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import java.lang.ref.WeakReference;

/**
 * Sets the voice up for a screen: checks the engine's voice data (request code 2, answered in the
 * screen's onActivityResult), sends the user to install it when missing, and starts the engine.
 * Its other members reach the same engine and switches as TtsManager.
 */
public class TtsHelper {

    /** Hears whether the engine started. */
    public interface InitCallback {
        void onInit(boolean success);
    }

    public static final int REQUEST_CHECK_DATA = 2;

    private static TtsHelper instance;

    /** Told of every engine start that goes through init, after that call's own callback. */
    public InitCallback listener;

    private WeakReference<Context> contextRef = new WeakReference<>(null);
    private boolean dataChecked;

    public static synchronized TtsHelper getInstance() {
        if (instance == null) {
            instance = new TtsHelper();
        }
        return instance;
    }

    public static synchronized TtsHelper getInstance(Context context) {
        getInstance().contextRef = new WeakReference<>(context);
        return instance;
    }

    /**
     * With checkData, the first call on a screen sends the engine's voice-data check instead, when
     * some app answers it; the screen then calls init again from onActivityResult. Otherwise the
     * engine is started and callback hears the result.
     */
    public void init(InitCallback callback, boolean checkData) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        if (checkData && !dataChecked && context instanceof Activity) {
            Intent check = new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            if (check.resolveActivity(context.getPackageManager()) != null) {
                ((Activity) context).startActivityForResult(check, REQUEST_CHECK_DATA);
                return;
            }
        }
        TtsManager.getInstance().start(context, new ListenerCallback(callback));
    }

    /** Starts the given engine (empty for the system's default). */
    public void initWithEngine(Activity activity, String engine) {
        TtsSettings.putString(activity, "engine", engine);
        TtsManager.getInstance().release(activity);
        TtsManager.getInstance().start(activity, new ListenerCallback(null));
    }

    /** True when the voice-data check passed. */
    public boolean handleActivityResult(Activity activity, int resultCode, Intent data) {
        dataChecked = resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS;
        return dataChecked;
    }

    /**
     * Opens the engine's voice-data installer; continueLater marks the setup to be finished on the
     * app's next start.
     */
    public void installTtsData(Activity activity, boolean continueLater) {
        if (continueLater) {
            TtsSettings.setContinueInit(activity);
        }
        try {
            activity.startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void shutdown() {
        dataChecked = false;
        TtsManager.getInstance().release(null);
    }

    public void speak(Context context, String text, boolean flush) {
        TtsManager.getInstance().speak(context, text, flush);
    }

    /** The voice has been set up on this device. */
    public boolean isReady(Context context) {
        return TtsSettings.isInitFinished(context);
    }

    /** The sound switch. */
    public static boolean isMuted(Context context) {
        return TtsSettings.isMuted(context);
    }

    public static void setMuted(Context context, boolean muted) {
        TtsSettings.setMuted(context, muted);
    }

    /** The voice switch is off. */
    public boolean isVoiceDisabled(Context context) {
        return TtsManager.getInstance().isMuted(context);
    }

    public void switchVoice(Context context, boolean report) {
        TtsManager.getInstance().toggleMute(context, report);
    }

    public static boolean shouldContinueInit(Context context) {
        return TtsUtils.shouldContinueInit(context);
    }

    private class ListenerCallback implements InitCallback {
        private final InitCallback callback;

        ListenerCallback(InitCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onInit(boolean success) {
            if (callback != null) {
                callback.onInit(success);
            }
            if (listener != null) {
                listener.onInit(success);
            }
        }
    }
}
