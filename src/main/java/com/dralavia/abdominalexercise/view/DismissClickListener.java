/*
 * Handles the voice dialog's positive button by dismissing the dialog if it is showing, printing
 * any exception instead of throwing it.
 */
package com.dralavia.abdominalexercise.view;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final VoiceDialog voiceDialog;

    DismissClickListener(VoiceDialog voicedialog) {
        voiceDialog = voicedialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        try{
            // Reads VoiceDialog's package-private dialog field at click time.
            if (voiceDialog.dialog != null && voiceDialog.dialog.isShowing()) {
                voiceDialog.dialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
