/*
 * Formats chart values for WeightChartFragment with exactly two decimals in the English locale, so
 * 72.456 shows as "72.46" with a dot whatever the device locale.
 */
package com.dralavia.abdominalexercise.frag;

import java.util.Locale;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

class TwoDecimalFormatter implements ValueFormatter {
    final WeightChartFragment f;

    TwoDecimalFormatter(WeightChartFragment f) {
        this.f = f;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }
}
