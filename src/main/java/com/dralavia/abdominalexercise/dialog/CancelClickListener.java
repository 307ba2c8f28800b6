package com.dralavia.abdominalexercise.dialog;

import android.view.View;

/**
 * Cancel closes the dialog and keeps the old value.
 */
class CancelClickListener implements View.OnClickListener {
    final SetNumberDialog dialog;

    CancelClickListener(SetNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
