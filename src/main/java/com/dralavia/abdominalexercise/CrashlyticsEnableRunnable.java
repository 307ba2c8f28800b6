/*
 * When run, switches Firebase Crashlytics crash collection on through its shared instance, so it
 * can be posted wherever collection should begin.
 */
package com.dralavia.abdominalexercise;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

class CrashlyticsEnableRunnable implements Runnable {
    final AbsApp app;

    CrashlyticsEnableRunnable(AbsApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }
}
