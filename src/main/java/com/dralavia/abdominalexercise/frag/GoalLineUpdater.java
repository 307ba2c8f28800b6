package com.dralavia.abdominalexercise.frag;

/**
 * 将图表移动到最近的数据位置
 */
class GoalLineUpdater implements WeightChartFragment.DataReadyListener {
    final WeightChartFragment owner;

    GoalLineUpdater(WeightChartFragment weightChartFragment) {
        this.owner = weightChartFragment;
    }

    @Override
    public void onDataReady() {
        try {
            // Places the target 15 units into the 30-unit window set in ChartDataLoader. Order of
            // choice: latest data, then maxDataIndex, else today.
            if (owner.latestDataXIndex != 0) {
                owner.chart.moveToX(((float) owner.latestDataXIndex) - 15.0f);
            } else if (owner.minDataIndex != -1) {
                owner.chart.moveToX(((float) owner.maxDataIndex) - 15.0f);
            } else {
                owner.chart.moveToX(((float) owner.getDayIndex(System.currentTimeMillis())) - 15.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
