/*
 * Formats a weight string to exactly two decimals, rounding half up, and can optionally strip
 * trailing zeros. Blank or unparseable input yields an empty string.
 */
package com.dralavia.abdominalexercise.dialog.weightsetdialog;

import java.math.BigDecimal;

/**
 * 体重格式化工具
 */
public class WeightFormatter {

  /**
   * 格式化体重，保留2位小数
   */
  public static String formatWeight(String w) {
    return formatWeight(w, false);
  }

  public static String formatWeight(String w, boolean zerosPosting) {
    String w2 = w.trim();
    if (w2.length() == 0) {
      return "";
    }
    try {
      BigDecimal bd = new BigDecimal(w2);
      // For example "72.345" becomes "72.35"; with zerosPosting, "72.50" becomes "72.5".
      bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
      String str;
      if (zerosPosting) {
        str = bd.stripTrailingZeros().toPlainString();
      } else {
        str = bd.toPlainString();
      }
      return str;
    } catch (Exception e) {

    }
    return "";
  }

}
