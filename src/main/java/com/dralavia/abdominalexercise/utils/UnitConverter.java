/*
 * Converts body measurements between units and formats decimals, using BigDecimal rounding for
 * displayed values.
 */
package com.dralavia.abdominalexercise.utils;

import java.math.BigDecimal;

import androidx.core.util.Pair;

public class UnitConverter {

    /**
     * Unit 0 passes the value through, units 1 and 3 turn centimetres into inches, unit 2 divides
     * by 100, and any other unit gives 0.
     */
    public static double centimetresToUnit(double value, int unit) {
        switch (unit) {
            case 0:
                break;
            case 1:
                value = value / 2.54;
                break;
            case 2:
                value = value / 100;
                break;
            case 3:
                value = value / 2.54;
                break;
            default:
                value = 0;
                break;
        }
        return value;
    }

    /**
     * Unit 0 keeps the value and unit 1 divides by pounds per kilogram, so 22.05 becomes about 10;
     * any other unit gives 0.
     */
    public static double poundsToUnit(double value, int unit) {
        switch (unit) {
            case 0:
                break;
            case 1:
                value = value / 2.2046226218488;
                break;
            default:
                value = 0;
                break;
        }
        return value;
    }

    /**
     * Undoes poundsToUnit for units 0 and 1: a unit-1 value of 10 becomes about 22.05. Any other
     * unit gives 0.
     */
    public static double unitToPounds(double weight, int unit) {
        double value;
        switch (unit) {
            case 0:
                value = weight;
                break;
            case 1:
                value = weight * 2.2046226218488;
                break;
            default:
                value = 0;
        }
        return value;
    }

    /**
     * Splits inches into feet and inches rounded to one decimal, carrying a rounded 12.0: 71.97
     * gives 5 feet and 11.97, which rounds to 12.0 and becomes 6 feet 0.0.
     */
    public static Pair<Integer, Double> toFeetAndInches(double numInches) {
        int feet;
        double inches;

        feet = getFeetPart(numInches);

        inches = getInchesRemainder(numInches);

        if (Double.compare(inches, 12) >= 0) {
            feet += 1;
            inches -= 12;
        }
        return new Pair<>(feet, inches);
    }

    private static int getFeetPart(double numInches) {
        return (int) (numInches / 12);
    }

    private static double getInchesRemainder(double numInches) {
        // Half-even rounding on the exact binary value: 0.25 becomes 0.2.
        return new BigDecimal(numInches % 12).setScale(1,
                BigDecimal.ROUND_HALF_EVEN).doubleValue();
    }

    public static String formatDecimal(int precision, double value) {
        // new BigDecimal(double) keeps the exact binary value, so 0.15 at precision 1 gives 0.1,
        // since it is stored slightly below 0.15, while 2.25 gives 2.3.
        return new BigDecimal(value).setScale(precision, BigDecimal.ROUND_HALF_UP).toString();
    }

}
