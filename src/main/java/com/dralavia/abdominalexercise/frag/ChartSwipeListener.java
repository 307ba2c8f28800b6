package com.dralavia.abdominalexercise.frag;

import unnamed.ChartEdgeListener;

/**
 * 滑动监听
 */
class ChartSwipeListener implements ChartEdgeListener {

    final WeightChartFragment owner;

    ChartSwipeListener( WeightChartFragment weightChartFragment) {
        this.owner = weightChartFragment;
    }

    @Override
    public void onRightEdge() {
        // Dragging past the right edge loads the next year and scrolls to its first data.
        owner.selectedDate = owner.getNextYearStart(owner.selectedDate);
        owner.loadDataRange(owner.selectedDate, new ScrollToStartCallback(this));
    }

    @Override
    public void onTopEdge() {

    }

    @Override
    public void onBottomEdge() {
    }

    @Override
    public void onLeftEdge() {
        // Dragging past the left edge loads back to last December and scrolls to the last data.
        owner.selectedDate = owner.getLastYearDecember(owner.selectedDate);
        owner.loadDataRange(owner.selectedDate, new ScrollToEndCallback(this));
    }


}
