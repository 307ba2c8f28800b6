// Stand-in for MPAndroidChart's XAxis (the chart library is not served): x values, marks at chosen indices and a title.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    private XAxisPosition position = XAxisPosition.TOP;
    private List<String> values = new ArrayList<>();
    private final List<XAxisLabel> labels = new ArrayList<>();
    private int spaceBetweenLabels = 4;
    private int labelLineColor = 0xFF808080;
    private String axisTitle = "";

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /**
     * These strings are never drawn as labels by this stub's chart, which draws only the added
     * marks; the library draws x values along the axis.
     */
    public void setValues(List<String> values) {
        this.values = values;
    }

    public List<String> getValues() {
        return values;
    }

    public void addLabel(XAxisLabel label) {
        labels.add(label);
    }

    public void removeAllLabels() {
        labels.clear();
    }

    public List<XAxisLabel> getLabels() {
        return labels;
    }

    public void setSpaceBetweenLabels(int space) {
        this.spaceBetweenLabels = space;
    }

    public void setLabelLineColor(int color) {
        this.labelLineColor = color;
    }

    public int getLabelLineColor() {
        return labelLineColor;
    }

    public void setAxisTitle(String title) {
        this.axisTitle = title;
    }

    public String getAxisTitle() {
        return axisTitle;
    }
}
