/*
 * Posted by ChartDataLoader to the UI thread. It shows the fragment's latest, maximum and minimum
 * weights, then calls the loader's callback if that callback is not null.
 */
package com.dralavia.abdominalexercise.frag;

/**
 * 更新体重摘要并通知回调
 */
class ChartRedrawTask implements Runnable {
    final ChartDataLoader loader;

    ChartRedrawTask(ChartDataLoader chartLoader) {
        this.loader = chartLoader;
    }

    @Override
    public void run() {
        this.loader.fragment.setWeightTexts(this.loader.fragment.latestWeight, this.loader.fragment.maxWeight, this.loader.fragment.minWeight);
        if (this.loader.callback != null) {
            this.loader.callback.onDataReady();
        }
    }
}
