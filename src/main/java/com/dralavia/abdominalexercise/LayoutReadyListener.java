package com.dralavia.abdominalexercise;

import android.view.ViewTreeObserver;

/**
 * One-shot: draws the month grid once the weekday labels are laid out and the cell width is known,
 * then unregisters itself.
 */
class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LWHistoryActivity activity;

    LayoutReadyListener(LWHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.renderCalendarPlain(activity.today);
        activity.sundayLabel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
