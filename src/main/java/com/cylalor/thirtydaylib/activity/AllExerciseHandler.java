/*
 * Rebuilds the exercise list on the activity whenever any message arrives, whatever its what
 * value.
 */
package com.cylalor.thirtydaylib.activity;

import android.os.Handler;
import android.os.Message;

class AllExerciseHandler extends Handler {

    final AllExerciseActivity activity;

    AllExerciseHandler(AllExerciseActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.setupList();
    }

}
