/*
 * Pages the weight chart when a scroll hits a horizontal edge. The right edge advances currentDate
 * with getFirstDayOfNextYear, reloads, and then scrolls to the first data point. The left edge
 * steps back with getDecemberFirstOfPreviousYear, reloads, and then scrolls to the last. The top
 * and bottom edges do nothing.
 */
package com.dralavia.abdominalexercise.frag;

import com.github.mikephil.charting.listener.OnChartScrollListener;

/**
 * 滑动监听
 */
class ChartSwipeListener implements OnChartScrollListener {

    final WeightChartFragment owner;

    ChartSwipeListener( WeightChartFragment weightChartFragment) {
        this.owner = weightChartFragment;
    }

    @Override
    public void onRightEdge() {
        owner.currentDate = owner.getFirstDayOfNextYear(owner.currentDate);
        owner.loadData(owner.currentDate, new ScrollToStartCallback(this));
    }

    @Override
    public void onTopEdge() {

    }

    @Override
    public void onBottomEdge() {
    }

    @Override
    public void onLeftEdge() {
        owner.currentDate = owner.getDecemberFirstOfPreviousYear(owner.currentDate);
        owner.loadData(owner.currentDate, new ScrollToEndCallback(this));
    }


}
