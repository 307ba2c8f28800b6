package com.dralavia.abdominalexercise.frag;

import android.view.View;

/**
 * Keeps the feel level (0–4) of the radio button just tapped.
 */
class FeelLevelClickListener implements View.OnClickListener {
    final BmiFragment fragment;

    FeelLevelClickListener(BmiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.checkedLevel = fragment.getFeelLevelFromRadio(view.getId());
    }
}
