// Stand-in for MPAndroidChart's Utils (the chart library is not served): evenly spaced axis values.
package com.github.mikephil.charting.utils;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    /** count values from min to max, both included; one value when count is below 2. */
    public static double[] computeAxisValues(double min, double max, int count) {
        if (count < 2) {
            return new double[]{min};
        }
        double[] values = new double[count];
        double step = (max - min) / (count - 1);
        for (int i = 0; i < count; i++) {
            values[i] = min + step * i;
        }
        return values;
    }

    public static List<Double> toList(double[] values) {
        List<Double> list = new ArrayList<>();
        for (double v : values) {
            list.add(v);
        }
        return list;
    }
}
