// Stand-in for MPAndroidChart's Transformer (the chart library is not served): maps x index and value to pixels and back.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

import com.github.mikephil.charting.charts.BarLineChartBase;

public class Transformer {
    private final BarLineChartBase chart;

    public Transformer(BarLineChartBase chart) {
        this.chart = chart;
    }

    private float scaleX(RectF r) {
        return r.width() / Math.max(1f, chart.getVisibleXRange());
    }

    private float scaleY(RectF r) {
        float range = chart.getAxisLeft().getAxisMaxValue() - chart.getAxisLeft().getAxisMinValue();
        return range > 0 ? r.height() / range : 0f;
    }

    /** Pairs of (x index, value) in pts become pixel positions in place. */
    public void pointValuesToPixel(float[] pts) {
        RectF r = chart.getViewPortHandler().getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = r.left + (pts[i] - chart.getLowestVisibleX()) * scaleX(r);
            pts[i + 1] = r.bottom - (pts[i + 1] - chart.getAxisLeft().getAxisMinValue()) * scaleY(r);
        }
    }

    /** The reverse of pointValuesToPixel. */
    public void pixelsToValue(float[] pts) {
        RectF r = chart.getViewPortHandler().getContentRect();
        float sx = scaleX(r);
        float sy = scaleY(r);
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = sx > 0 ? chart.getLowestVisibleX() + (pts[i] - r.left) / sx : chart.getLowestVisibleX();
            pts[i + 1] = sy > 0 ? chart.getAxisLeft().getAxisMinValue() + (r.bottom - pts[i + 1]) / sy : 0f;
        }
    }
}
