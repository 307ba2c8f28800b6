package com.dralavia.abdominalexercise.frag;

/**
 * 数据加载后滑到第一个数据位置
 */
class StartCycleCallback implements WeightChartFragment.DataReadyListener {
    final WeightChartFragment owner;

    StartCycleCallback(WeightChartFragment weightChartFragment) {
        this.owner = weightChartFragment;
    }

    @Override
    public void onDataReady() {
        // Scrolls to the first data index and reports it, or to 0 when minDataIndex is -1.
        int notifyScrollDirection = 0;
        if (this.owner.minDataIndex != -1) {
            notifyScrollDirection = this.owner.minDataIndex;
            this.owner.scrollToPosition(this.owner.minDataIndex);
        } else {
            this.owner.scrollToPosition(0);
        }
        this.owner.notifyScrollDirection(notifyScrollDirection);
    }
}
