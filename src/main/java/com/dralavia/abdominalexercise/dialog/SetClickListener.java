package com.dralavia.abdominalexercise.dialog;

import android.view.View;

/**
 * Set hands the chosen number to the listener and closes the dialog.
 */
class SetClickListener implements View.OnClickListener {
    final SetNumberDialog dialog;

    SetClickListener(SetNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onNumberSet(dialog.number);
        }
        dialog.dismissDialog();
    }
}
