/*
 * Switches the dialog to kilograms (unit 1). It reads the current weight, saves and reports the
 * new unit, and refills the field converted into that unit.
 */
package com.dralavia.abdominalexercise.dialog.weightsetdialog;

import android.view.View;

import com.dralavia.abdominalexercise.utils.UnitConverter;

import unnamed.AppPrefs;

class KgUnitListener implements View.OnClickListener {

  final WeightSetDialog dialog;

  KgUnitListener(WeightSetDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (this.dialog.unit != 1) {
      // readWeight converts with the unit still in effect, so it must run before unit changes.
      double weight = this.dialog.readWeight();
      this.dialog.unit = 1;   //单位切换
      AppPrefs.setWeightUnit(this.dialog.appContext, dialog.unit);
      if (this.dialog.listener != null) {
        this.dialog.listener.onUnitChanged(this.dialog.unit);
      }
      this.dialog.weightValue = UnitConverter.poundsToUnit(weight, this.dialog.unit);//转公制
      String weightText;
      weightText = WeightFormatter.formatWeight(this.dialog.weightValue + "");
      this.dialog.weightInput.setText(UnitConverter.formatDecimal(2, this.dialog.weightValue));
      // Keeping lastText lets a later readWeight reuse weightValue while the field is unedited.
      this.dialog.lastText = weightText;
      this.dialog.updateUnitButtons();
    }
    // This event is logged on every click, even when kg was already selected.
    com.obrobex.firebase_analytics.EventLogger.logEvent(this.dialog.appContext, "切换体重单位", "KG");
  }

}
