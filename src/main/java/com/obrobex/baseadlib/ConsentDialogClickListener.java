/*
 * Click handler for a view in the consent dialog: a click saves the personalized consent status
 * for the given context and dismisses the dialog given at construction, so that dialog must exist
 * before this listener is built.
 */
package com.obrobex.baseadlib;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.consent.ConsentStatus;

import unnamed.AppUtils;

final class ConsentDialogClickListener implements View.OnClickListener {
    final Context context;
    final AlertDialog dialog;

    ConsentDialogClickListener(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppUtils.saveConsentStatus(context, ConsentStatus.PERSONALIZED);
        dialog.dismiss();
    }
}
