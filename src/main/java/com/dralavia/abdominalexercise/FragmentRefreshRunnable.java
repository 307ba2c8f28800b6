package com.dralavia.abdominalexercise;

import androidx.fragment.app.Fragment;

import com.dralavia.abdominalexercise.frag.WeightFragment;

class FragmentRefreshRunnable implements Runnable {
    final TotalsRunnable totalsRunnable;

    FragmentRefreshRunnable(TotalsRunnable runnable) {
        this.totalsRunnable = runnable;
    }

    /**
     * Posted once the totals are stored. Reloads stats on the tab at position 1 only when that
     * fragment exists and is added. The cast assumes that position holds a WeightFragment.
     */
    @Override
    public void run() {
        if (this.totalsRunnable.mainActivity.getSupportFragmentManager() != null) {
            Fragment fragment = this.totalsRunnable.mainActivity.tabAdapter.getFragment(1);
            if (fragment != null && fragment.isAdded()) {
                ((WeightFragment) fragment).loadStats();
            }
        }
    }
}
