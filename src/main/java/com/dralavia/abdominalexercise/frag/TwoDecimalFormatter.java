package com.dralavia.abdominalexercise.frag;

import java.util.Locale;

import unnamed.FloatFormatter;

/**
 * Locale.ENGLISH always uses '.', e.g. 72.456f gives "72.46".
 */
class TwoDecimalFormatter implements FloatFormatter {
    final WeightChartFragment f;

    TwoDecimalFormatter(WeightChartFragment f) {
        this.f = f;
    }

    @Override
    public String format(float value) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }
}
