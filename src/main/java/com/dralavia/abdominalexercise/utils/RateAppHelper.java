/*
 * Decides when to show the rating dialog, using a "rate_count" counter kept in AppPrefs and the
 * session's shouldRate flag.
 */
package com.dralavia.abdominalexercise.utils;

import android.app.Activity;

import unnamed.AppPrefs;
import com.dralavia.abdominalexercise.RateCallback;
import unnamed.RateDialog;
import unnamed.WorkoutSession;

public class RateAppHelper {

    public void showRatePrompt(Activity activity, RateCallback rateCallback) {

        int rate_count = AppPrefs.getAppInt(activity, "rate_count", 0);
        // At counts 4 and 9 the dialog is shown and the counter always advances. Other counts up
        // to 10 advance only while shouldRate is set, and clearing the flag means each session
        // adds at most one. For example, 3 becomes 4, the next call shows the dialog and stores 5,
        // and above 10 nothing changes.
        if (rate_count != 4 && rate_count != 9) {
            if (rate_count <= 10) {
                if (WorkoutSession.getSession(activity).shouldRate) {
                    rate_count += 1;
                    AppPrefs.setAppInt(activity, "rate_count", rate_count);
                    WorkoutSession.getSession(activity).shouldRate = false;
                }
            }
        } else {
            try {
                RateDialog rateDialog = new RateDialog(activity, true, false);

                rateDialog.open("market://details?id=" + activity.getPackageName(),
                        RateDialog.marketMode, 0, 0);

                rateDialog.show(activity, rateCallback);
            } catch (Exception e) {
                e.printStackTrace();
                // If the first attempt throws, the same steps run once more. A second throw leaves
                // the method before the counter is saved.
                RateDialog rateDialog = new RateDialog(activity, true, false);
                rateDialog.open("market://details?id=" + activity.getPackageName(),
                        RateDialog.marketMode, 0, 0);
                rateDialog.show(activity, rateCallback);
            }
            rate_count += 1;
            AppPrefs.setAppInt(activity, "rate_count", rate_count);
            WorkoutSession.getSession(activity).shouldRate = false;
        }
    }
}
