// Stand-in for MPAndroidChart's YAxis (the chart library is not served): value range, label count and formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency dependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    /**
     * Fixed defaults of 0 to 100 apply unless set; the library computes the range from the data
     * when no minimum or maximum is set.
     */
    private float axisMaxValue = 100f;
    private float axisMinValue = 0f;
    private boolean startAtZero = true;
    private int labelCount = 6;
    private YAxisValueFormatter valueFormatter;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setAxisMaxValue(float max) {
        this.axisMaxValue = max;
    }

    public float getAxisMaxValue() {
        return axisMaxValue;
    }

    public void setAxisMinValue(float min) {
        this.axisMinValue = min;
    }

    public float getAxisMinValue() {
        return startAtZero ? Math.min(0f, axisMinValue) : axisMinValue;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public void setLabelCount(int count) {
        this.labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : String.valueOf(value);
    }
}
