/*
 * Calls the owner's refreshView for message 5, which RefreshTask sends; other messages are
 * ignored.
 */
package com.dralavia.abdominalexercise.frag;

import android.os.Handler;
import android.os.Message;

class TimerHandler extends Handler {
    final TimerFragment owner;

    TimerHandler(TimerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 5) {
            owner.refreshView();
        }
    }
}
