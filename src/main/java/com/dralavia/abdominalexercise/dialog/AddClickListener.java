package com.dralavia.abdominalexercise.dialog;

import android.view.View;

/**
 * The plus button raises the number by one, not above maxValue.
 */
class AddClickListener implements View.OnClickListener {
    final SetNumberDialog dialog;

    AddClickListener(SetNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.number < dialog.maxValue) {
            dialog.number++;
            dialog.numberView.setText(dialog.number + "");
        }
    }
}
