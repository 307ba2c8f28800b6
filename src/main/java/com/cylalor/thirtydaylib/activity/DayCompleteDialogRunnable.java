/*
 * Builds and shows the restart prompt on DayActivity when asked to; with showDialog false, run
 * does nothing. The dialog is kept in activity.restartDialog so its no and yes listeners, which
 * reach the activity through this runnable, can dismiss it.
 */
package com.cylalor.thirtydaylib.activity;

import com.cylalor.thirtydaylib.R;

import unnamed.CommonDialog;

class DayCompleteDialogRunnable implements Runnable {

    final DayActivity activity;
    final boolean showDialog;

    DayCompleteDialogRunnable(DayActivity dayActivity, boolean showDialog) {
        this.activity = dayActivity;
        this.showDialog = showDialog;
    }

    @Override
    public void run() {
        if (showDialog) {
            try {
                activity.restartDialog = new CommonDialog(activity, activity.getString(R.string.td_tip), activity.getString(R.string.td_tip_recomplete),
                        activity.getString(R.string.td_no), activity.getString(R.string.td_yes), true);
                // Not cancelable, so the prompt closes through one of its two buttons.
                activity.restartDialog.setDialogCancelable(false);
                activity.restartDialog.setNegativeListener(new DayDialogNoListener(this));
                activity.restartDialog.setPositiveListener(new DayDialogYesListener(this));

                activity.restartDialog.showDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
