/*
 * Reports a failed sign-out, as attached by GoogleFitHelper.disconnect, by posting a
 * GoogleFitEvent built with 3 on the default EventBus; the exception itself is not passed on.
 */
package com.dralavia.abdominalexercise.utils;

import com.google.android.gms.tasks.OnFailureListener;
import unnamed.GoogleFitEvent;

class GoogleFitFailureCallback implements OnFailureListener {

    final GoogleFitHelper helper;

    GoogleFitFailureCallback(GoogleFitHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onFailure(Exception e) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new GoogleFitEvent(3));
    }
}
