package com.dralavia.abdominalexercise.dialog.weightsetdialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dralavia.abdominalexercise.model.UserStatusVo;

import java.util.Date;

import unnamed.AppPrefs;
import unnamed.UserStatsDao;

/**
 * Asks for the body weight during a workout, when none is stored yet, and keeps whether that
 * dialog is open ("weight_dialog_showing").
 */
public class WeightDialogHelper {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isWeightSet(Context context) {
        return AppPrefs.getLastInputWeight(context) > 0;
    }

    /**
     * True when the dialog may open over this view: the view is on screen and no weight is
     * stored.
     */
    public static boolean isWeightSetIn(View view) {
        return view.isShown() && !isWeightSet(view.getContext());
    }

    public static void setShowing(Context context, boolean showing) {
        AppPrefs.setBoolean(context, "weight_dialog_showing", showing);
    }

    public static boolean isShowing(Context context) {
        return AppPrefs.getBoolean2(context, "weight_dialog_showing", false);
    }

    /**
     * Opens the weight dialog; a saved weight is kept as the weight tab keeps it. The dialog
     * counts as showing until it is saved or cancelled.
     */
    public static void showWeightDialog(final Activity activity, boolean show) {
        if (!show || activity.isFinishing()) {
            return;
        }
        new WeightSetDialog(activity, new WeightSetDialog.WeightSetListener() {
            @Override
            public void cancel() {
                setShowing(activity, false);
            }

            @Override
            public void onWeightSaved(UserStatusVo vo) {
                double weight = WeightUnits.kgToLb(vo.weight);
                UserStatsDao.saveWeight(activity, vo.date, weight);
                if (Double.compare(weight, 0.0D) > 0) {
                    AppPrefs.setLastInputWeight(activity, (float) weight);
                }
                setShowing(activity, false);
            }

            @Override
            public void onDateSaved(Date time) {
            }

            @Override
            public void onUnitChanged(int unit) {
            }
        }).show();
        setShowing(activity, true);
    }
}
