package com.dralavia.abdominalexercise.dialog;

import android.view.View;

/**
 * "No, thanks": the listener hears a cancel, so the prompt does not come again.
 */
class ThanksClickListener implements View.OnClickListener {
    final RateDialog dialog;

    ThanksClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
        dialog.dismissDialog();
    }
}
