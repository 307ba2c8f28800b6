/*
 * Y-axis label formatter that compares a value with its Math.round result. Whole values print
 * without a decimal part and others print as plain float text, so 70.0 gives "70" and 70.5 gives
 * "70.5".
 */
package com.dralavia.abdominalexercise.frag;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * 整数不显示小数部分，其他数值原样显示
 */
class FloatLabelFormatter implements YAxisValueFormatter {

    final WeightChartFragment fragment;

    FloatLabelFormatter(WeightChartFragment weightChartFragment) {
        this.fragment = weightChartFragment;
    }

    @Override
    public String getFormattedValue(float f, YAxis yAxis) {
        if (f == ((float) Math.round(f))) {
            return "" + Math.round(f);
        }
        return "" + f;
    }
}
