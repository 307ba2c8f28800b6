/*
 * Forwards the voice dialog's dismissal to its SettingChangeListener, read at dismiss time, and
 * does nothing when none is set.
 */
package com.dralavia.abdominalexercise.view;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final VoiceDialog voiceDialog;

    DismissListener(VoiceDialog voicedialog) {
        voiceDialog = voicedialog;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface) {
        if (voiceDialog.listener != null) {
            voiceDialog.listener.onDismiss();
        }
    }
}
