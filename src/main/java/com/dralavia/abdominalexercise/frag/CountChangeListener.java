package com.dralavia.abdominalexercise.frag;

import com.dralavia.abdominalexercise.view.CountView;

import unnamed.AppPrefs;

/**
 * The rest countdown's number: the seconds left in prefs, 0 before the fragment is attached.
 */
class CountChangeListener implements CountView.CountProvider {
    final RestFragment owner;

    CountChangeListener(RestFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public int getCount() {
        return owner.activity != null ? AppPrefs.getInt2(owner.activity, "left_counts", 0) : 0;
    }
}
