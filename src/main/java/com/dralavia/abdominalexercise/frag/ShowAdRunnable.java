/*
 * A posted task that shows the weight dialog and center-crops the banner ads when the helper
 * reports a weight set in nextButton.
 */
package com.dralavia.abdominalexercise.frag;

import com.dralavia.abdominalexercise.ads.BannerAds;
import com.dralavia.abdominalexercise.dialog.weightsetdialog.WeightDialogHelper;

class ShowAdRunnable implements Runnable {

    private final ExerciseFragment f;

    ShowAdRunnable(ExerciseFragment ef) {
        f = ef;
    }

    @Override
    public void run() {
        // When run after the fragment is detached, it does nothing.
        if (!f.isAdded()) return;
        if (WeightDialogHelper.isWeightSetIn(f.nextButton)) {
            WeightDialogHelper.showWeightDialog(f.getActivity(), true);
            BannerAds.getInstance().applyCenterCropToAds();
        }
    }
}
