package com.dralavia.abdominalexercise.dialog;

import android.view.View;

/**
 * "Later": the prompt closes and may come again.
 */
class LaterClickListener implements View.OnClickListener {
    final RateDialog dialog;

    LaterClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
