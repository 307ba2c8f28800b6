/*
 * Click handler that only dismisses its dialog; ShareHelper attaches it to the cancel button.
 */
package com.dralavia.abdominalexercise.utils;

import android.app.Dialog;
import android.view.View;

final class DismissListener implements View.OnClickListener {

    final Dialog dialog;

    DismissListener(Dialog dialog1) {
        dialog = dialog1;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
