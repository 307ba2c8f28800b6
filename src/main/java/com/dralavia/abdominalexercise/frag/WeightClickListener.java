package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.dralavia.abdominalexercise.dialog.weightsetdialog.WeightSetDialog;

import unnamed.OnSingleClickListener;

/**
 * Extends OnSingleClickListener. It does nothing while f is not added, and the dialog receives f
 * itself.
 */
class WeightClickListener extends OnSingleClickListener {
    final WeightChartFragment f;

    WeightClickListener(WeightChartFragment f) {
        this.f = f;
    }

    @Override
    public void onSingleClick(View v) {
        if (!f.isAdded()) {
            return;
        }

        new WeightSetDialog(f.getActivity(), f).show();
    }
}
