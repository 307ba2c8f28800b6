/*
 * Click handler for the share button of ShareHelper's app-missing dialog: it passes the saved
 * path, title, subject and text to ShareHelper.shareFile for a generic chooser, then dismisses the
 * dialog.
 */
package com.dralavia.abdominalexercise.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class DismissAndShareListener implements View.OnClickListener {

    final Activity activity;
    final String chooserTitle;
    final String filePath;
    final Dialog dialog;
    final String subject;
    final String text;

    /**
     * The four strings map in order to filePath, chooserTitle, subject and text.
     */
    DismissAndShareListener(Activity activity1, String s, String s1, String s2, String s3,
            Dialog dialog1) {
        activity = activity1;
        filePath = s;
        chooserTitle = s1;
        subject = s2;
        text = s3;
        dialog = dialog1;
    }

    public void onClick(View view) {
        ShareHelper.shareFile(activity, filePath, chooserTitle, subject, text);
        dialog.dismiss();
    }
}
