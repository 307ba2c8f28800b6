// Stand-in for the chart library's scroll listener (not served): told when a drag runs past an edge of the data.
package com.github.mikephil.charting.listener;

public interface OnChartScrollListener {
    void onRightEdge();

    void onTopEdge();

    void onBottomEdge();

    void onLeftEdge();
}
