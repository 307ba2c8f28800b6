/*
 * Data-ready callback used after a left-edge swipe reloads the chart. It scrolls to the last data
 * point and reports that position through the owner fragment's notifyScrollDirection.
 */
package com.dralavia.abdominalexercise.frag;

/**
 * 数据加载后滑到最右边的回调
 */
class ScrollToEndCallback implements WeightChartFragment.DataReadyListener {
    /**
     * The chart fragment's lastIndex and scroll methods are reached through this swipe listener's
     * owner field.
     */
    final ChartSwipeListener listener;

    ScrollToEndCallback(ChartSwipeListener chartSwipeListener) {
        this.listener = chartSwipeListener;
    }

    @Override
    public void onDataReady() {
        // With no data (lastIndex -1), the chart scrolls to 400 and reports 400. Otherwise both
        // use lastIndex.
        int notifyScrollDirection = this.listener.owner.lastIndex != -1 ? this.listener.owner.lastIndex : 400;
        if (this.listener.owner.lastIndex != -1) {
            this.listener.owner.scrollToPosition(this.listener.owner.lastIndex);
        } else {
            this.listener.owner.scrollToPosition(400);
        }
        this.listener.owner.notifyScrollDirection(notifyScrollDirection);
    }
}
