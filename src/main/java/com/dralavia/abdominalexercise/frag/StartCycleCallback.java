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
        // Scrolls to the first data index and reports it, or to 0 when firstIndex is -1.
        int notifyScrollDirection = 0;
        if (this.owner.firstIndex != -1) {
            notifyScrollDirection = this.owner.firstIndex;
            this.owner.scrollToPosition(this.owner.firstIndex);
        } else {
            this.owner.scrollToPosition(0);
        }
        this.owner.notifyScrollDirection(notifyScrollDirection);
    }
}
