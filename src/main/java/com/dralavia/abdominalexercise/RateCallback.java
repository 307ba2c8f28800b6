/*
 * Reacts to the rating dialog's outcome. The feedback, cancel and store choices each set the
 * stored rate_count to 10. Feedback then opens the feedback mail, and the store choice opens the
 * app's store page unless the global disableRate flag is set. Events, errors, ratings and rating
 * changes are ignored.
 */
package com.dralavia.abdominalexercise;

import com.dralavia.abdominalexercise.utils.FeedbackHelper;
import com.dralavia.abdominalexercise.utils.AppStoreHelper;

import unnamed.AppPrefs;
import unnamed.DisableFlags;
import unnamed.RateDialogListener;

public class RateCallback implements RateDialogListener {
    final MainActivity activity;

    RateCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onEvent(String str, String str2, String str3) {
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onFeedback() {
        // The count is stored before the feedback mail opens.
        AppPrefs.setAppInt(this.activity, "rate_count", 10);
        FeedbackHelper.sendFeedback(this.activity, "");
    }

    @Override
    public void onRated(int i) {
    }

    @Override
    public void onCancel() {
        AppPrefs.setAppInt(this.activity, "rate_count", 10);
    }

    @Override
    public void onRatingChanged(int i) {
    }

    @Override
    public void onGoToStore() {
        // rate_count is written after this check in both cases, so it is set to 10 even when the
        // store page is not opened.
        if (!DisableFlags.disableRate) {
            AppStoreHelper.getInstance().openStore(this.activity, "https://play.google.com/store/apps/details?id=com.dralavia.abdominalexercise");
        }
        AppPrefs.setAppInt(this.activity, "rate_count", 10);
    }
}
