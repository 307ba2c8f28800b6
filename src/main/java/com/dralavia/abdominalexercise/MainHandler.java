/*
 * Handler that keeps a reference to the main activity and adds no message handling of its own.
 */
package com.dralavia.abdominalexercise;

import android.os.Handler;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
