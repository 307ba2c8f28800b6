/*
 * Positive-button handler for the level guide dialog. The body is empty because an AlertDialog
 * dismisses itself after a button click.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final LevelGuideDialogTask parent;

    DismissClickListener(LevelGuideDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
