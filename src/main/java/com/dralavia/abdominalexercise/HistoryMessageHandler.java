/*
 * A Handler that has LWHistoryActivity redraw its calendar for the activity's "today" value when a
 * message with what 0 arrives; every message is then passed to the base Handler.
 */
package com.dralavia.abdominalexercise;

import android.os.Handler;
import android.os.Message;

class HistoryMessageHandler extends Handler {

    final LWHistoryActivity activity;

    HistoryMessageHandler( LWHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            activity.renderCalendar(activity.today);
        }

        super.handleMessage(message);
    }
}
