/*
 * Moves the selection one month forward unless that passes maxDate, then syncs the picker and the
 * month label.
 */
package com.dralavia.abdominalexercise.dialog.weightsetdialog;

import android.view.View;

import java.util.Calendar;

class NextMonthListener implements View.OnClickListener {

  final WeightSetDialog dialog;

  NextMonthListener(WeightSetDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(this.dialog.selectedDate);
    cal.add(Calendar.MONTH, 1);
    // maxDate is four days after setup, so a step from a day 20 days back is refused.
    if (cal.getTime().after(this.dialog.maxDate)) {
      return;//过了最大时间
    }
    this.dialog.selectedDate = cal.getTime();
    this.dialog.datePicker.setSelectedDate(this.dialog.selectedDate);
    this.dialog.updateMonthLabel();
  }
}
