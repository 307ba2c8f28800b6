/*
 * Builds alert dialogs that always use the library's td_v7_alert_dialog_theme style instead of the
 * default dialog theme.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.cylalor.thirtydaylib.R;

public class TipDialogBuilder extends AlertDialog.Builder {

    public TipDialogBuilder(Context context) {
        super(context, R.style.td_v7_alert_dialog_theme);
    }
}
