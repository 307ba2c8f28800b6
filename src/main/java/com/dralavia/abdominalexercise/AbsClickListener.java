/*
 * Handles taps on the instruction screen's second tab: logs an event, selects the tab and loads
 * the localized abs instruction page.
 */
package com.dralavia.abdominalexercise;

import android.view.View;

import com.obrobex.firebase_analytics.FirebaseEvents;

class AbsClickListener implements View.OnClickListener {
    final InstructionActivity activity;

    AbsClickListener(InstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FirebaseEvents.logEvent(this.activity, "Instruction界面-点击abs");
        this.activity.selectTab(this.activity.secondButton);
        String page = this.activity.resolveLocalizedPage(
                "html/instruction_abs");
        // Steps 0 to 9 add an anchor, e.g. currentStep 3 loads page + "#s3"; any other value, such
        // as -1, loads the page from the top.
        if (this.activity.currentStep < 0 || this.activity.currentStep > 9) {
            this.activity.loadPage(page);
        } else {
            this.activity.loadPage(page + "#s" + this.activity.currentStep);
        }
    }
}
