/*
 * Delete button for one feedback row in HelpCorrectActivity. It keeps the row view and its text
 * and asks for confirmation; Yes hands this listener to DeleteConfirmListener, while No has a null
 * listener, so the dialog just closes.
 */
package com.dralavia.abdominalexercise;

import android.app.AlertDialog;
import android.view.View;

class ItemDeleteClickListener implements View.OnClickListener {
    final HelpCorrectActivity activity;
    final String item;
    final View view;

    ItemDeleteClickListener(HelpCorrectActivity activity, View view, String feedback) {
        this.activity = activity;
        this.view = view;
        this.item = feedback;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.activity.getString(R.string.delete_feedback));
        builder.setMessage(this.activity.getString(R.string.delete_feedback_ask));
        builder.setPositiveButton(this.activity.getString(R.string.Yes), new DeleteConfirmListener(this));
        builder.setNegativeButton(this.activity.getString(R.string.No), null);
        builder.create().show();
    }
}
