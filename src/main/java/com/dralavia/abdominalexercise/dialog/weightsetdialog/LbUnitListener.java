/*
 * Switches the dialog to pounds (unit 0), mirroring KgUnitListener. It reads the weight, saves and
 * reports the new unit, and refills the field converted with poundsToUnit.
 */
package com.dralavia.abdominalexercise.dialog.weightsetdialog;

import android.view.View;

import com.dralavia.abdominalexercise.utils.UnitConverter;

import unnamed.AppPrefs;

class LbUnitListener implements View.OnClickListener {

  final WeightSetDialog dialog;

  LbUnitListener(WeightSetDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (this.dialog.unit != 0) {
      // This runs before unit is set to 0, because readWeight converts using the current unit.
      double d = this.dialog.readWeight();
      this.dialog.unit = 0;
      AppPrefs.setWeightUnit(this.dialog.appContext, this.dialog.unit);
      if (this.dialog.listener != null) {
        this.dialog.listener.onUnitChanged(this.dialog.unit);
      }
      this.dialog.weightValue = UnitConverter.poundsToUnit(d, this.dialog.unit);
      String s;
      s = WeightFormatter.formatWeight(this.dialog.weightValue + "");
      // setText also fires WeightTextWatcher, which validates the new text against the pound
      // range.
      this.dialog.weightInput.setText(UnitConverter.formatDecimal(2, this.dialog.weightValue));
      this.dialog.lastText = s;
      this.dialog.updateUnitButtons();
    }
    com.obrobex.firebase_analytics.EventLogger.logEvent(this.dialog.appContext, "切换体重单位", "LB");
  }

}
