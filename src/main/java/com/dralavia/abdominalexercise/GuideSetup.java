package com.dralavia.abdominalexercise;

/**
 * The splash shows no action bar.
 */
class GuideSetup {
    GuideSetup(GuideActivity activity) {
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().hide();
        }
    }
}
