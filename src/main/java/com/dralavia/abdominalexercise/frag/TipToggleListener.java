/*
 * Click listener that only calls the chart fragment's showInputDialog, with no logging or state
 * change of its own.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

/**
 * 点击后显示身高/体重对话框
 */
class TipToggleListener implements View.OnClickListener {
    final WeightChartFragment fragment;

    TipToggleListener(WeightChartFragment weightChartFragment) {
        this.fragment = weightChartFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showInputDialog();
    }
}
