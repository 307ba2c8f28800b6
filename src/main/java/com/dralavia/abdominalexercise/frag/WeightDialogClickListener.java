/*
 * Handles a choice in the weight-unit dialog. Item 0 or 1 is saved as the weight unit. It then
 * opens a WeightSetDialog for the stored date, asks the chart fragment to refresh, and records the
 * update time in preferences.
 */
package com.dralavia.abdominalexercise.frag;

import android.content.DialogInterface;

import com.dralavia.abdominalexercise.dialog.weightsetdialog.WeightSetDialog;

import java.util.Date;

import unnamed.AppPrefs;

/**
 * 选择体重单位后打开体重对话框
 */
class WeightDialogClickListener implements DialogInterface.OnClickListener {
    final WeightChartFragment host;
    final Date date;

    WeightDialogClickListener(WeightChartFragment weightChartFragment, Date date) {
        this.host = weightChartFragment;
        this.date = date;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any other index skips all of this, but the clicked dialog is dismissed in every case.
        if (i == 0 || i == 1) {
            // 保存体重单位
            AppPrefs.setWeightUnit(this.host.activity, i);
            // 体重对话框
            WeightSetDialog weightSetDialog = new WeightSetDialog(this.host.activity, this.host);
            weightSetDialog.setSelectedDate(this.date);
            weightSetDialog.show();
            this.host.notifyRefresh();
            // 将用户的状态更新的时间存到SP中
            AppPrefs.setLong(this.host.getActivity(), "last_update_user_status_time", (Long) System.currentTimeMillis());
        }
        dialogInterface.dismiss();
    }
}
