/*
 * Data-ready callback used after a right-edge swipe reloads the chart. It scrolls to the first
 * data point and reports that position through the owner fragment's notifyScrollDirection.
 */
package com.dralavia.abdominalexercise.frag;

/**
 * 数据加载后滑到最左边的回调
 */
class ScrollToStartCallback implements WeightChartFragment.DataReadyListener {

    /**
     * The chart fragment's firstIndex and scroll methods are reached through this swipe listener's
     * owner field.
     */
    final ChartSwipeListener listener;

    ScrollToStartCallback(ChartSwipeListener chartSwipeListener) {
        this.listener = chartSwipeListener;
    }

    @Override
    public void onDataReady() {
        // With no data (firstIndex -1), the chart scrolls to 0 and reports 0. Otherwise both use
        // minDataIndex.
        int notifyScrollDirection = 0;
        if (this.listener.owner.firstIndex != -1) {
            notifyScrollDirection = this.listener.owner.firstIndex;
            this.listener.owner.scrollToPosition(this.listener.owner.firstIndex);
        } else {
            this.listener.owner.scrollToPosition(0);
        }
        this.listener.owner.notifyScrollDirection(notifyScrollDirection);
    }
}
