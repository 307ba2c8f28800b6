/*
 * Moves the selection one month back unless that falls before minDate, two years before setup,
 * then syncs the picker and the month label.
 */
package com.dralavia.abdominalexercise.dialog.weightsetdialog;

import android.view.View;

import java.util.Calendar;

class PrevMonthListener implements View.OnClickListener {

  final WeightSetDialog dialog;

  PrevMonthListener(WeightSetDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(this.dialog.selectedDate);
    cal.add(Calendar.MONTH, -1);
    // Stepping back from a day 24 months ago lands 25 months ago, before minDate, so nothing
    // changes.
    if (cal.getTime().before(this.dialog.minDate)) {
      return;//过了最小时间
    }
    this.dialog.selectedDate = cal.getTime();
    this.dialog.datePicker.setSelectedDate(this.dialog.selectedDate);
    this.dialog.updateMonthLabel();
  }
}
