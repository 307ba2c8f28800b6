package com.dralavia.abdominalexercise.utils;

import unnamed.FailureListener;
import unnamed.GoogleFitEvent;

class GoogleFitFailureCallback implements FailureListener {

    final GoogleFitHelper helper;

    GoogleFitFailureCallback(GoogleFitHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onFailure(Exception e) {
        // The exception is dropped. Only a GoogleFitEvent built with 3 reaches the default
        // EventBus.
        org.greenrobot.eventbus.EventBus.getDefault().a(new GoogleFitEvent(3));
    }
}
