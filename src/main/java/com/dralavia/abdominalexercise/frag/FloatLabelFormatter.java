package com.dralavia.abdominalexercise.frag;

import unnamed.ValueLabelFormatter;

/**
 * 整数不显示小数部分，其他数值原样显示
 */
class FloatLabelFormatter implements ValueLabelFormatter {

    final WeightChartFragment fragment;

    FloatLabelFormatter(WeightChartFragment weightChartFragment) {
        this.fragment = weightChartFragment;
    }

    @Override
    public String format(float f) {
        // Whole values drop the decimal: 70.0f gives "70", while 70.5f gives "70.5".
        if (f == ((float) Math.round(f))) {
            return "" + Math.round(f);
        }
        return "" + f;
    }
}
