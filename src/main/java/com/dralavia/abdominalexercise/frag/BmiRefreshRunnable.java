package com.dralavia.abdominalexercise.frag;

/**
 * Redraws the BMI card once the dialogs have closed.
 */
class BmiRefreshRunnable implements Runnable {
    final BmiFragment fragment;

    BmiRefreshRunnable(BmiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.refreshViews();
        }
    }
}
