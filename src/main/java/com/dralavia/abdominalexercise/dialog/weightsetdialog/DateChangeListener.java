/*
 * Reacts to a change of selection in the date picker. It stores the new date, updates the month
 * label and reloads that day's stored weight into the input.
 */
package com.dralavia.abdominalexercise.dialog.weightsetdialog;

import java.util.Date;

class DateChangeListener implements DateAdapter.OnSelectedDateChangeListener {

  final WeightSetDialog dialog;

  DateChangeListener(WeightSetDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onSelectedDateChanged(Date oldDate, Date newDate) {
    if (this.dialog.selectedDate != newDate) {
      this.dialog.selectedDate = newDate;
      this.dialog.updateMonthLabel();
      this.dialog.refresh();
    }
  }
}
