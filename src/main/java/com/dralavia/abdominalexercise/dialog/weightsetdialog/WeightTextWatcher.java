/*
 * Validates the weight field on every text change, updating the error message and the positive
 * button.
 */
package com.dralavia.abdominalexercise.dialog.weightsetdialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.dralavia.abdominalexercise.R;

class WeightTextWatcher implements TextWatcher {

  final WeightSetDialog dialog;

  WeightTextWatcher(WeightSetDialog dialog) {
    this.dialog = dialog;
  }

  public void onTextChanged(CharSequence s, int start, int before, int count) {
    dialog.weightLayout.setError("");
    // Blank or "0" text is rejected at once, while "0.0" passes here and fails the later range
    // check.
    if (s.toString().trim().equals("")
        || s.toString().trim().equals("0")) {
      this.dialog.weightLayout.setError(
          this.dialog.getContext().getString(
              R.string.x_set_record_text));
      if (this.dialog.positiveButton != null) {
        this.dialog.positiveButton.setEnabled(false);
      }
      return;
    }
    if (this.dialog.positiveButton != null) {
      this.dialog.positiveButton.setEnabled(true);
    }
    String trimStr = s.toString().trim();
    if ("".equals(trimStr)) {
      return;//未输入
    }
    // A leading or trailing dot removes every dot, so "72." is checked as 72.
    if (trimStr.indexOf(".") != -1 && (trimStr.endsWith(".") || trimStr.startsWith("."))) {
      trimStr = trimStr.replace(".", "");
      if ("" == trimStr) return;
    }
    double weight2;
    try {
      weight2 = Double.valueOf(trimStr);
    } catch (Exception e) {
      // Unparseable text is checked as 0, which is below both minimums, so the error shows and the
      // button is disabled.
      this.dialog.validateWeight(0);
      return;
    }
    if (this.dialog.isPoundUnit()) {
      WeightUnits.lbToKg(weight2);//换算结果未使用, 按输入单位校验
    }
    // The range follows the shown unit: 150 is valid both as kg (20 to 997.9) and as lb (44.09 to
    // 2200).
    this.dialog.validateWeight(weight2);
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  public void afterTextChanged(Editable s) {
  }
}
