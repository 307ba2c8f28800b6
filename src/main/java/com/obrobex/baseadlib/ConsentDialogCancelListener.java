/*
 * Handles cancelling the consent dialog, for example with the back button or a touch outside it,
 * by saving the personalized consent status for the given context and then dismissing the dialog.
 */
package com.obrobex.baseadlib;

import android.content.Context;
import android.content.DialogInterface;

import com.google.ads.consent.ConsentStatus;

import unnamed.AppUtils;

final class ConsentDialogCancelListener implements DialogInterface.OnCancelListener {
    final Context context;

    ConsentDialogCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppUtils.saveConsentStatus(context, ConsentStatus.PERSONALIZED);
        dialog.dismiss();
    }
}
