/*
 * Reports a successful sign-out, as attached by GoogleFitHelper.disconnect, by posting a
 * GoogleFitEvent built with 2 on the default EventBus, the success counterpart of
 * GoogleFitFailureCallback's 3.
 */
package com.dralavia.abdominalexercise.utils;

import unnamed.GoogleFitEvent;
import com.google.android.gms.tasks.OnSuccessListener;

class GoogleFitSuccessCallback implements OnSuccessListener<Void> {

    final GoogleFitHelper helper;

    GoogleFitSuccessCallback(GoogleFitHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(Void aVoid) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new GoogleFitEvent(2));
    }
}
