// Stand-in for MPAndroidChart's LimitLine (the chart library is not served): a line across the chart at one value.
package com.github.mikephil.charting.components;

public class LimitLine {
    private final float limit;
    private int lineColor = 0xFFED5B5B;
    private float lineWidth = 2f;
    private boolean dashed;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public float getLimit() {
        return limit;
    }

    public void disableDashedLine() {
        dashed = false;
    }

    public boolean isDashedLineEnabled() {
        return dashed;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
