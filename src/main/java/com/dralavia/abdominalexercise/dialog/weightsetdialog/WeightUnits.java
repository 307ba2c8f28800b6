/*
 * Converts weights between pounds and kilograms by fixed factors, so 100 lb becomes about 45.36
 * kg.
 */
package com.dralavia.abdominalexercise.dialog.weightsetdialog;

/**
 * 体重单位换算
 */
public class WeightUnits {

  public static double lbToKg(double lb) {
    return lb * 0.453592369999995d;
  }

  public static double kgToLb(double lb) {
    return lb * 2.2046226218488d;
  }
}
