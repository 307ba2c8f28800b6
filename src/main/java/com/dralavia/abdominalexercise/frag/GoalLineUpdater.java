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
            // choice: latest data, then lastIndex, else today.
            if (owner.selectedIndex != 0) {
                owner.chart.moveViewToX(((float) owner.selectedIndex) - 15.0f);
            } else if (owner.firstIndex != -1) {
                owner.chart.moveViewToX(((float) owner.lastIndex) - 15.0f);
            } else {
                owner.chart.moveViewToX(((float) owner.getDayIndex(System.currentTimeMillis())) - 15.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
