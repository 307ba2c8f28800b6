package com.zj.lib.tts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.SpeakListener;
import unnamed.SpeechListener;

/**
 * The coach's voice: one TextToSpeech engine for the whole app, started on first use. Texts handed
 * in before the engine is ready wait in order and are spoken when it is. A flushing text replaces
 * whatever is waiting or being spoken; the others queue behind it. Nothing is spoken while the
 * voice switch is off.
 */
public class TtsManager {

    /** Receives the library's events (engine start, language, voice switch). */
    public interface EventListener {
        void onEvent(String event, String value);
    }

    private static TtsManager instance;

    private TextToSpeech tts;
    private boolean ready;
    private final List<String> pending = new ArrayList<>();
    private final Map<String, Object> listeners = new HashMap<>();
    private final List<TtsHelper.InitCallback> initCallbacks = new ArrayList<>();
    private EventListener eventListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized TtsManager getInstance() {
        if (instance == null) {
            instance = new TtsManager();
        }
        return instance;
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public void speak(Context context, String text, boolean flush) {
        say(context, text, flush, null);
    }

    public void speak(Context context, String text, boolean flush, SpeakListener listener) {
        say(context, text, flush, listener);
    }

    public void speak(Context context, TtsText text, boolean flush, SpeechListener listener) {
        say(context, text.text, flush, listener);
    }

    /**
     * checkVoice false speaks even with the voice switch off.
     */
    public void speakText(Context context, TtsText text, boolean flush, SpeechListener listener, boolean checkVoice) {
        if (checkVoice && isMuted(context)) {
            return;
        }
        queue(context, text.text, flush, listener);
    }

    private void say(Context context, String text, boolean flush, Object listener) {
        if (isMuted(context)) {
            return;
        }
        queue(context, text, flush, listener);
    }

    private synchronized void queue(Context context, String text, boolean flush, Object listener) {
        if (text == null) {
            return;
        }
        if (listener != null) {
            listeners.put(text, listener);
        }
        if (flush) {
            pending.clear();
        }
        if (!ready) {
            pending.add(text);
            start(context, null);
            return;
        }
        tts.speak(text, flush ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, text);
    }

    public synchronized void stop(Context context) {
        pending.clear();
        if (tts != null) {
            tts.stop();
        }
    }

    /** The voice switch is off. */
    public boolean isMuted(Context context) {
        return TtsSettings.isVoiceOff(context);
    }

    public boolean isVoiceOff(Context context) {
        return isMuted(context);
    }

    public void setVoiceOn(Context context, boolean on) {
        TtsSettings.setVoiceOff(context, !on);
        if (!on) {
            stop(context);
        }
    }

    /** Turns the voice switch over; report sends the new state to the event listener. */
    public void toggleMute(Context context, boolean report) {
        boolean on = isMuted(context);
        setVoiceOn(context, on);
        if (report) {
            report("tts_voice", on ? "on" : "off");
        }
    }

    public boolean canShowAd(Context context) {
        return TtsSettings.isInitFinished(context);
    }

    /**
     * Shuts the engine down; the next text or init starts it again, in the language chosen then.
     * Whoever still waits for the engine's start hears that it failed.
     */
    public synchronized void release(Context context) {
        if (tts != null) {
            tts.shutdown();
        }
        tts = null;
        ready = false;
        pending.clear();
        listeners.clear();
        for (final TtsHelper.InitCallback callback : initCallbacks) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onInit(false);
                }
            });
        }
        initCallbacks.clear();
    }

    /** Starts the engine if it is not running; callback (may be null) hears how its start went. */
    synchronized void start(Context context, final TtsHelper.InitCallback callback) {
        if (ready) {
            if (callback != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onInit(true);
                    }
                });
            }
            return;
        }
        if (callback != null) {
            initCallbacks.add(callback);
        }
        if (tts != null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        String engine = TtsUtils.getSelectedEngine(appContext);
        EngineInitListener initListener = new EngineInitListener(appContext);
        tts = new TextToSpeech(appContext, initListener, TextUtils.isEmpty(engine) ? null : engine);
        initListener.engine = tts;
        tts.setOnUtteranceProgressListener(new ProgressListener());
    }

    private void onEngineInit(Context context, EngineInitListener source, int status) {
        List<TtsHelper.InitCallback> callbacks;
        boolean ok = status == TextToSpeech.SUCCESS;
        synchronized (this) {
            // An engine released before it answered is no longer ours.
            if (tts == null || tts != source.engine) {
                return;
            }
            if (ok) {
                ready = true;
                useLanguage(context);
                TtsSettings.setInitFinished(context);
                for (String text : pending) {
                    tts.speak(text, TextToSpeech.QUEUE_ADD, null, text);
                }
            } else {
                tts.shutdown();
                tts = null;
            }
            pending.clear();
            callbacks = new ArrayList<>(initCallbacks);
            initCallbacks.clear();
        }
        report("tts_init", ok ? "success" : "fail");
        for (TtsHelper.InitCallback callback : callbacks) {
            callback.onInit(ok);
        }
    }

    /**
     * Sets the engine to the voice's language when it has it, else to English, else leaves the
     * engine's own default; the language used is kept as the selected one.
     */
    private void useLanguage(Context context) {
        String wanted = TtsUtils.getTtsLanguage(context);
        Locale locale = TtsUtils.toLocale(wanted);
        if (tts.isLanguageAvailable(locale) < TextToSpeech.LANG_AVAILABLE) {
            locale = tts.isLanguageAvailable(Locale.ENGLISH) >= TextToSpeech.LANG_AVAILABLE ? Locale.ENGLISH : null;
            report("tts_language", wanted + " -> " + (locale == null ? "default" : locale.toString()));
        }
        if (locale != null) {
            tts.setLanguage(locale);
        }
        TtsSettings.putString(context, "language", locale == null ? "" : locale.toString());
    }

    private void report(String event, String value) {
        if (eventListener != null) {
            eventListener.onEvent(event, value);
        }
    }

    private void onUtteranceEnd(final String id) {
        final Object listener;
        synchronized (this) {
            listener = listeners.remove(id);
        }
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener instanceof SpeakListener) {
                    ((SpeakListener) listener).onSpeakDone(id);
                } else {
                    ((SpeechListener) listener).onSpeechFinished(id);
                }
            }
        });
    }

    private class EngineInitListener implements TextToSpeech.OnInitListener {
        private final Context context;
        TextToSpeech engine;

        EngineInitListener(Context context) {
            this.context = context;
        }

        @Override
        public void onInit(int status) {
            onEngineInit(context, this, status);
        }
    }

    private class ProgressListener extends UtteranceProgressListener {
        @Override
        public void onStart(String utteranceId) {
        }

        @Override
        public void onDone(String utteranceId) {
            onUtteranceEnd(utteranceId);
        }

        @Override
        public void onError(String utteranceId) {
            onUtteranceEnd(utteranceId);
        }

        @Override
        public void onStop(String utteranceId, boolean interrupted) {
            // A stopped text was not spoken whole, so a SpeakListener, whose next step follows the
            // text, is only dropped; a SpeechListener hears that speech ended.
            synchronized (TtsManager.this) {
                if (listeners.get(utteranceId) instanceof SpeakListener) {
                    listeners.remove(utteranceId);
                }
            }
            onUtteranceEnd(utteranceId);
        }
    }
}
