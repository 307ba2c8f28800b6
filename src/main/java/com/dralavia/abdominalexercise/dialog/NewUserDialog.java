/*
 * Shows a title-less dialog with a tip message and an OK button, and reads the tip aloud through
 * the shared text-to-speech engine each time the dialog resumes, if speech is enabled in the app
 * settings. The activity saved on attach is what both speech methods use to reach the engine and
 * the settings. The OK button's listener is given this fragment.
 */
package com.dralavia.abdominalexercise.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.b.AppSettings;
import com.dralavia.abdominalexercise.utils.ExceptionLogger;
import com.dralavia.abdominalexercise.utils.TtsManager;

public class NewUserDialog extends DialogFragment {
    /**
     * Set in onAttach; both speech methods pass it to TtsManager and AppSettings, so the fragment
     * must be attached before they run.
     */
    private Activity activity;
    private TextView tipMessage;
    private TextView okButton;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_new_user, null);
        tipMessage = (TextView) view.findViewById(R.id.tip_message);
        okButton = (TextView) view.findViewById(R.id.btn_ok);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.no_color);
        // This runs before the dialog's content view is set, which requestFeature requires.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        okButton.setOnClickListener(new OkClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the dialog repeats the tip.
        speakTipMessage();
    }

    final void stopSpeaking() {
        TextToSpeech tts = TtsManager.getInstance(activity).getTextToSpeech(null, false);
        // Only speech already in progress is stopped; a missing engine is skipped.
        if (tts != null && tts.isSpeaking()) {
            tts.stop();
        }
    }

    private void speakTipMessage() {
        String tip = tipMessage.getText().toString();
        TextToSpeech tts = TtsManager.getInstance(activity).getTextToSpeech(null, false);
        if (tts == null) {
            return;
        }

        AppSettings settings = AppSettings.getInstance(activity);
        if (settings.ttsEnabled) {
            try {
                // QUEUE_FLUSH drops pending utterances so the tip replaces them; a rejected
                // argument is logged instead of closing the dialog.
                tts.speak(tip, TextToSpeech.QUEUE_FLUSH, null);
            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();
                ExceptionLogger.log(activity, iae, false);
            }
        }
    }
}
