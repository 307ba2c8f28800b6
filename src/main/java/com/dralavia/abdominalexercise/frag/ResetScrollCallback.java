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
        // Scrolls to the first data index and reports it, or to 0 when firstIndex is -1.
        if (owner.firstIndex != -1) {
            notifyScrollDirection = owner.firstIndex;
            owner.scrollToPosition(owner.firstIndex);
        } else {
            owner.scrollToPosition(0);
        }
        owner.notifyScrollDirection(notifyScrollDirection);
    }
}
