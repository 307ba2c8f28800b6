package com.dralavia.abdominalexercise.dialog;

import android.view.View;

/**
 * The minus button lowers the number by one, not below minValue.
 */
class SubtractClickListener implements View.OnClickListener {
    final SetNumberDialog dialog;

    SubtractClickListener(SetNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.number > dialog.minValue) {
            dialog.number--;
            dialog.numberView.setText(dialog.number + "");
        }
    }
}
