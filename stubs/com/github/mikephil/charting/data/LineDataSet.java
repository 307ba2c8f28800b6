// Stand-in for MPAndroidChart's LineDataSet (the chart library is not served): the entries of one line and how it is drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;
import java.util.Locale;

public class LineDataSet {
    private final List<Entry> yVals;
    private String label;
    private Locale locale = Locale.getDefault();
    int color = 0xFF000000;
    float lineWidth = 1f;
    int circleColor = 0xFF000000;
    float circleSize = 3f;
    boolean drawCircleHole = true;
    int circleColorHole = 0xFFFFFFFF;
    boolean drawCircles = true;
    boolean drawValues = true;
    float valueTextSize = 10f;
    int valueTextColor = 0xFF000000;
    boolean drawCubic;
    boolean drawFilled;
    int fillColor = 0xFF000000;
    YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    ValueFormatter valueFormatter;

    public LineDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public int getEntryCount() {
        return yVals.size();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setCircleSize(float size) {
        this.circleSize = size;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    public void setCircleColorHole(int color) {
        this.circleColorHole = color;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public void setDrawCubic(boolean enabled) {
        this.drawCubic = enabled;
    }

    public void setDrawFilled(boolean enabled) {
        this.drawFilled = enabled;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        this.axisDependency = dependency;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /**
     * Returns null when no formatter was set, where MPAndroidChart hands back a default formatter
     * instead.
     */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public float getCircleSize() {
        return circleSize;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public int getCircleColorHole() {
        return circleColorHole;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
