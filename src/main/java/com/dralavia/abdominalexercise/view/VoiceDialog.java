/*
 * Builds and shows a dialog with three switches for sound mute, spoken voice and coach tips,
 * writing each change straight to TtsHelper, SoundPlayer and AppPrefs. Checking the mute switch
 * saves the voice and coach states and turns both off; unchecking it restores them, and turning
 * voice or coach on clears the mute. The ignoreChecks flag tells onCheckedChanged whether a mute
 * change came from the user or from that cascade. Every change notifies the SettingChangeListener,
 * and clicks are logged to analytics.
 */
package com.dralavia.abdominalexercise.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.utils.SoundPlayer;
import com.zj.lib.tts.TtsHelper;
import com.obrobex.firebase_analytics.AnalyticsLogger;

import unnamed.AppPrefs;

public class VoiceDialog implements android.view.View.OnClickListener, android.widget.CompoundButton.OnCheckedChangeListener {
    public static interface SettingChangeListener {

        public abstract void onDismiss();

        public abstract void onSettingChanged();
    }


    SettingChangeListener  listener;
    AlertDialog            dialog;
    private final String voiceStatusKey = "VOICE_STATUS_BEFORE_MUTE";
    private final String coachStatusKey = "COACH_STATUS_BEFORE_MUTE";
    private boolean      ignoreChecks;
    private Context      context;
    private SwitchCompat soundSwitch;
    private SwitchCompat voiceSwitch;
    private SwitchCompat coachSwitch;
    
    public VoiceDialog(Context context1) {
        ignoreChecks = true;
        // context must be set before hasGuideTips runs below, because that method reads this
        // field.
        context = context1;
        AlertDialog.Builder builder = new AlertDialog.Builder(context1);
        LayoutInflater layoutinflater = LayoutInflater.from(context1);
        View view = layoutinflater.inflate(R.layout.view_dialog_voice, null);
        soundSwitch = (SwitchCompat)view.findViewById(R.id.sound_switch);
        voiceSwitch = (SwitchCompat)view.findViewById(R.id.voice_switch);
        coachSwitch = (SwitchCompat)view.findViewById(R.id.coach_switch);
        LinearLayout coachLayout= (LinearLayout) view.findViewById(R.id.coach_layout);
        if (!hasGuideTips()){
            coachLayout.setVisibility(View.GONE);
        }
        boolean isTtsMuted = TtsHelper.isMuted(context1);
        boolean isVoiceEnabled = !TtsHelper.getInstance().isVoiceDisabled(context1.getApplicationContext());
        boolean isCoachEnable = AppPrefs.getBoolean2(context1, "enable_coach_tip", true);
        // The sound switch is checked when TTS is muted, not when sound is on.
        soundSwitch.setChecked(isTtsMuted);
        voiceSwitch.setChecked(isVoiceEnabled);
        coachSwitch.setChecked(isCoachEnable);
        // Initial states are set before the listeners are attached, so building the dialog causes
        // no settings writes or callbacks.
        soundSwitch.setOnClickListener(this);
        voiceSwitch.setOnClickListener(this);
        coachSwitch.setOnClickListener(this);
        soundSwitch.setOnCheckedChangeListener(this);
        voiceSwitch.setOnCheckedChangeListener(this);
        coachSwitch.setOnCheckedChangeListener(this);
        builder.setView(view);
        builder.setPositiveButton(R.string.done, new DismissClickListener(this));
        builder.setOnDismissListener(new DismissListener(this));
        dialog = builder.create();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        int i = compoundbutton.getId();
        if (i == R.id.sound_switch) {
            TtsHelper.setMuted(context, flag);
            SoundPlayer.getInstance(context).setMuted(flag);
            // ignoreChecks is true unless the voice or coach branch is unchecking this switch. In
            // that case the mute is lifted without restoring the saved states, because restoring
            // them would overwrite the choice just made.
            if (ignoreChecks) {
                if (flag) {
                    AppPrefs.setBoolean(context, "VOICE_STATUS_BEFORE_MUTE", voiceSwitch.isChecked());
                    AppPrefs.setBoolean(context, "COACH_STATUS_BEFORE_MUTE", coachSwitch.isChecked());
                    voiceSwitch.setChecked(false);
                    coachSwitch.setChecked(false);
                } else {
                    // The current switch state is the default when nothing has been saved.
                    boolean voiceStatus = AppPrefs.getBoolean2(context, "VOICE_STATUS_BEFORE_MUTE", voiceSwitch.isChecked());
                    boolean isCoachSwitchChecked = AppPrefs.getBoolean2(context, "COACH_STATUS_BEFORE_MUTE", coachSwitch.isChecked());
                    voiceSwitch.setChecked(voiceStatus);
                    coachSwitch.setChecked(isCoachSwitchChecked);
                }
            }
            // Reset so the next direct toggle of the mute switch saves or restores again.
            ignoreChecks = true;
        }else if (i == R.id.voice_switch){
            if (flag){
                ignoreChecks= false;
                // This nested setChecked runs the sound branch first, which unmutes TTS and
                // SoundPlayer before this branch continues.
                soundSwitch.setChecked(false);
                ignoreChecks= true;
            }
            TtsHelper.getInstance().switchVoice(context.getApplicationContext(), true);
        }else if (i == R.id.coach_switch){
            if (flag){
                ignoreChecks= false;
                soundSwitch.setChecked(false);
                ignoreChecks= true;
            }
            AppPrefs.setBoolean(context, "enable_coach_tip", flag);
        }
        // Each cascaded change reaches this point: muting while voice and coach are on runs this
        // method three times, so the listener hears three changes.
        if (listener != null) {
            listener.onSettingChanged();
        }
    }

    @Override
    public void onClick(View view) {
        SwitchCompat switchcompat = (SwitchCompat)view;
        int i = view.getId();
        // CompoundButton toggles before calling onClick, so this is the new state; the logged name
        // ends with the switch name and this state, for example -sound-true.
        boolean ischecked = switchcompat.isChecked();
        if (i == R.id.sound_switch){
            AnalyticsLogger.logEvent(context, "声音弹窗-sound-"+ischecked);
        }else if (i== R.id.coach_switch){
            AnalyticsLogger.logEvent(context, "声音弹窗-coach-"+ischecked);
        }else if (i== R.id.voice_switch){
            AnalyticsLogger.logEvent(context, "声音弹窗-voice-"+ischecked);
        }
    }

    public boolean hasGuideTips(){
        // Decides whether the coach-tip row is shown.
        return com.zj.lib.guidetips.GuideTipsManager.getInstance(context).getTips().size()!= 0;
    }


    public void show() {
        try{
            // A dialog already on screen is not shown twice, but the display event is logged on
            // every call.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            AnalyticsLogger.logDetailEvent(context, "声音弹窗", "显示");
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
