/*
 * Builds chart data from the list through the owning WeightChartFragment, installs it in the
 * chart, requests a redraw, and then posts a ChartRedrawTask to the UI thread. That task refreshes
 * the weight summary and fires the callback. If any step throws, the rest is skipped and the
 * exception is only printed.
 */
package com.dralavia.abdominalexercise.frag;

import android.util.Log;

import java.util.List;

import com.github.mikephil.charting.data.CombinedData;

/**
 * 数据加载
 */
class ChartDataLoader implements Runnable {

    final WeightChartFragment fragment;
    final List data;
    final WeightChartFragment.DataReadyListener callback;

    ChartDataLoader(WeightChartFragment weightChartFragment, List list, WeightChartFragment.DataReadyListener listener) {
        this.fragment = weightChartFragment;
        this.data = list;
        this.callback = listener;
    }

    @Override
    public void run() {
        try {
            CombinedData chartData = this.fragment.buildChartData(this.data);
            this.fragment.chart.setData(chartData);
            // Only 30 x units are visible at once. GoalLineUpdater subtracts 15 from its target
            // index to centre the target in this window.
            this.fragment.chart.setVisibleXRange(30.0f);
            Log.v("XINDEX", "cycleChartFirstDataXIndex = " + this.fragment.firstIndex + ",cycleChartLastDataXIndex = " + this.fragment.lastIndex);
            this.fragment.chart.postInvalidate();
            this.fragment.activity.runOnUiThread(new ChartRedrawTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
