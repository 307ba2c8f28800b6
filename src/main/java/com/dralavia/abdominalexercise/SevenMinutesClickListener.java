/*
 * Handles taps on the instruction screen's first tab: logs an event, colors and selects the tab
 * and loads the localized seven-minute page, with no step anchor, unlike AbsClickListener.
 */
package com.dralavia.abdominalexercise;

import android.view.View;

import com.obrobex.firebase_analytics.FirebaseEvents;

class SevenMinutesClickListener implements View.OnClickListener {
    final InstructionActivity activity;

    SevenMinutesClickListener(InstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FirebaseEvents.logEvent(this.activity, "Instruction界面-点击7 minutes");
        this.activity.firstButton.setTextColor(this.activity.getResources().getColor(R.color.c_2196F3));
        this.activity.selectTab(this.activity.firstButton);
        this.activity.loadPage(this.activity.resolveLocalizedPage("html/instruction_seven_minutes"));
    }
}
