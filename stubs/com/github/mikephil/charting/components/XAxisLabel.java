// Stand-in for the chart library's x-axis mark (not served): a text with a tick line at one x index.
package com.github.mikephil.charting.components;

public class XAxisLabel {
    private final int xIndex;
    private String label = "";
    private int textColor = 0xFF000000;
    private int lineColor = 0xFF000000;

    public XAxisLabel(int xIndex) {
        this.xIndex = xIndex;
    }

    public int getXIndex() {
        return xIndex;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }
}
