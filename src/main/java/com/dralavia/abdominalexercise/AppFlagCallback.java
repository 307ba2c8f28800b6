/*
 * Answers the analytics setup's debug query with the boolean fixed at construction, so each
 * instance always gives the same answer.
 */
package com.dralavia.abdominalexercise;

class AppFlagCallback implements com.obrobex.firebase_analytics.FirebaseSetup.DebugCallback {
    final AbsApp app;
    final boolean enabled;

    AppFlagCallback(AbsApp absApp, boolean enabled) {
        this.app = absApp;
        this.enabled = enabled;
    }

    @Override
    public boolean isDebug() {
        return this.enabled;
    }
}
