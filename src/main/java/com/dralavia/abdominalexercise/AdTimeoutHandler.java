/*
 * Handles messages for the ad screen: a message whose what is 0 refreshes the activity's
 * particlesView when it exists, and any other message changes nothing.
 */
package com.dralavia.abdominalexercise;

import android.os.Handler;
import android.os.Message;

class AdTimeoutHandler extends Handler {
    final AloneAdActivity activity;

    AdTimeoutHandler(AloneAdActivity aloneAdActivity) {
        this.activity = aloneAdActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 0 && this.activity.particlesView != null) {
            this.activity.particlesView.refresh();
        }
    }
}
