/*
 * Click handler for the store button of ShareHelper's app-missing dialog: it dismisses the dialog,
 * then opens the store page for the saved package through ShareHelper.openAppStore.
 */
package com.dralavia.abdominalexercise.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class DismissAndOpenStoreListener implements View.OnClickListener {

    final Activity activity;

    final Dialog dialog;
    final String packageName;

    DismissAndOpenStoreListener(Dialog dialog1, Activity activity1, String s) {
        dialog = dialog1;
        activity = activity1;
        packageName = s;
    }

    public void onClick(View view) {
        dialog.dismiss();
        ShareHelper.openAppStore(activity, packageName);
    }
}
