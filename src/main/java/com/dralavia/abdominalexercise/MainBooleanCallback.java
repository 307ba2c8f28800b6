/*
 * Receives the config loader's completion flag for the main activity; onLoaded takes no action,
 * whatever the flag is.
 */
package com.dralavia.abdominalexercise;

import com.dralavia.abdominalexercise.utils.ConfigLoader;

class MainBooleanCallback implements ConfigLoader.LoadCallback {
    final MainActivity activity;

    MainBooleanCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onLoaded(boolean loaded) {
    }
}
