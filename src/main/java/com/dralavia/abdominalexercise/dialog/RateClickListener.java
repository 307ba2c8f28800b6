package com.dralavia.abdominalexercise.dialog;

import android.view.View;

import com.dralavia.abdominalexercise.utils.AppStoreHelper;

/**
 * "Rate": the listener takes the user to the store; with none, the store page given to the prompt
 * opens.
 */
class RateClickListener implements View.OnClickListener {
    final RateDialog dialog;

    RateClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onGoToStore();
        } else if (dialog.storeUrl != null) {
            AppStoreHelper.getInstance().openStore(dialog.getActivity(), dialog.storeUrl);
        }
        dialog.dismissDialog();
    }
}
