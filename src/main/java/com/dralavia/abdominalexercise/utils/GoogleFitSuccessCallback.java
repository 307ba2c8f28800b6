package com.dralavia.abdominalexercise.utils;

import unnamed.GoogleFitEvent;
import unnamed.SuccessListener;

class GoogleFitSuccessCallback implements SuccessListener<Void> {

    final GoogleFitHelper helper;

    GoogleFitSuccessCallback(GoogleFitHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(Void aVoid) {
        // Success uses 2 and failure uses 3, so subscribers can tell the two outcomes apart.
        org.greenrobot.eventbus.EventBus.getDefault().a(new GoogleFitEvent(2));
    }
}
