// Stand-in for MPAndroidChart's ViewPortHandler (the chart library is not served): the content area and the visible window.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;

public class ViewPortHandler {
    final RectF content = new RectF();

    public RectF getContentRect() {
        return content;
    }

    /** Moves the visible window so that the given pixel position becomes its left edge. */
    public void centerViewPort(float[] transformedPts, View view) {
        BarLineChartBase chart = (BarLineChartBase) view;
        float[] pts = new float[]{transformedPts[0], transformedPts[1]};
        chart.getTransformer(null).pixelsToValue(pts);
        chart.moveViewToX(pts[0]);
    }
}
