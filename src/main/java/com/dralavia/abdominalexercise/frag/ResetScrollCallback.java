package com.dralavia.abdominalexercise.frag;

/**
 * 重置到开始位置的监听事件
 */
class ResetScrollCallback implements WeightChartFragment.DataReadyListener {

    final WeightChartFragment owner;

    ResetScrollCallback(WeightChartFragment weightChartFragment) {
        this.owner = weightChartFragment;
    }

    @Override
    public void onDataReady() {
        int notifyScrollDirection = 0;
        // Scrolls to the first data index and reports it, or to 0 when minDataIndex is -1.
        if (owner.minDataIndex != -1) {
            notifyScrollDirection = owner.minDataIndex;
            owner.scrollToPosition(owner.minDataIndex);
        } else {
            owner.scrollToPosition(0);
        }
        owner.notifyScrollDirection(notifyScrollDirection);
    }
}
