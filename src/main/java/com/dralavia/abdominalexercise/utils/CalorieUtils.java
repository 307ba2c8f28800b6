package com.dralavia.abdominalexercise.utils;

import android.content.Context;

import unnamed.AppPrefs;

/**
 * Calories burned in a workout of a given length, from the user's last entered weight.
 */
public class CalorieUtils {
    // Metabolic equivalent of floor abdominal exercises (calisthenics, moderate effort).
    static final double MET = 3.8;
    // Weight used until the user enters one, in kg.
    static final double DEFAULT_WEIGHT_KG = 60;

    /**
     * time is the exercise time in milliseconds. kcal = MET x kg x hours.
     */
    public static double calculateCalories(Context context, long time) {
        return caloriesFor(getWeightKg(context), time);
    }

    // Other names the callers use for calculateCalories.
    public static double toCalories(Context context, long time) {
        return calculateCalories(context, time);
    }

    public static double getCalories(Context context, long time) {
        return calculateCalories(context, time);
    }

    /**
     * Calories are stored with a round only once the user has entered a weight.
     */
    public static boolean shouldRecordCalories(Context context) {
        return AppPrefs.getLastInputWeight(context) > 0;
    }

    static double caloriesFor(double weightKg, long time) {
        return MET * weightKg * time / 3600000d;
    }

    // The weight is stored in lb.
    private static double getWeightKg(Context context) {
        float weight = AppPrefs.getLastInputWeight(context);
        return weight > 0 ? UnitConverter.poundsToUnit(weight, 1) : DEFAULT_WEIGHT_KG;
    }
}
