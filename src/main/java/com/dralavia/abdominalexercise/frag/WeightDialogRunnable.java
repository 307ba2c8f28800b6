/*
 * Runs as a posted task on the rest screen: when WeightDialogHelper.isWeightSetIn returns true for
 * the bottom layout, it shows the weight dialog, applies centre crop to the banner ads and
 * switches contentLayout2 to horizontal.
 */
package com.dralavia.abdominalexercise.frag;

import android.widget.LinearLayout;
import android.app.Activity;

import com.dralavia.abdominalexercise.ads.BannerAds;
import com.dralavia.abdominalexercise.dialog.weightsetdialog.WeightDialogHelper;

class WeightDialogRunnable implements Runnable {

    final RestFragment fragment;


    WeightDialogRunnable(RestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skips everything if the fragment was detached before the posted task ran, since there
        // would be no host activity for the dialog.
        if (!fragment.isAdded()) {
            return;
        }
        boolean isWeightSetIn = WeightDialogHelper.isWeightSetIn(fragment.bottomLayout);
        if (isWeightSetIn) {
            Activity hostActivity = fragment.getActivity();
            WeightDialogHelper.showWeightDialog(hostActivity, true);
            BannerAds.getInstance().applyCenterCropToAds();
            fragment.contentLayout2.setOrientation(LinearLayout.HORIZONTAL);
        }
    }
}
