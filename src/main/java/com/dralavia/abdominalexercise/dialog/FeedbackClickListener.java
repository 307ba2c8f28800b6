package com.dralavia.abdominalexercise.dialog;

import android.view.View;

/**
 * "Feedback": the listener opens the feedback mail.
 */
class FeedbackClickListener implements View.OnClickListener {
    final RateDialog dialog;

    FeedbackClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onFeedback();
        }
        dialog.dismissDialog();
    }
}
