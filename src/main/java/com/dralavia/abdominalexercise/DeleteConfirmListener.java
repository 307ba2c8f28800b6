/*
 * Positive button of the delete dialog: removes the row view and its feedback string from
 * HelpCorrectActivity, taking both from the ItemDeleteClickListener that opened the dialog.
 */
package com.dralavia.abdominalexercise;

import android.view.View;
import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ItemDeleteClickListener parent;

    DeleteConfirmListener(ItemDeleteClickListener itemDeleteClickListener) {
        this.parent = itemDeleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.parent.activity.feedbackContainer.removeView(this.parent.view);
        // remove(Object) drops only the first equal string, so of two identical entries one stays.
        this.parent.activity.feedbackList.remove(this.parent.item);
        if (this.parent.activity.feedbackContainer.getChildCount() == 0) {
            this.parent.activity.feedbackContainer.setVisibility(View.GONE);
        }
    }
}
