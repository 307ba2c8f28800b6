package com.dralavia.abdominalexercise;

import unnamed.ConfigLoader;

class MainBooleanCallback implements ConfigLoader.LoadCallback {
    final MainActivity activity;

    MainBooleanCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * The load result is ignored, so this callback has no effect on the activity.
     */
    @Override
    public void onLoaded(boolean loaded) {
    }
}
