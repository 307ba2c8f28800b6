/*
 * Saves the birth date picked in the calendar dialog as milliseconds, then rebuilds FitActivity's
 * setting rows and refreshes the list so the new year shows.
 */
package com.dralavia.abdominalexercise.setting;

import unnamed.AppPrefs;
import unnamed.DatePickerFragment;

class BirthDateSetListener implements DatePickerFragment.OnDateSetListener {

    final FitActivity activity;

    BirthDateSetListener(FitActivity fitActivity) {
        this.activity = fitActivity;
    }

    @Override
    public void onDateSet(long j) {
        AppPrefs.setLong(this.activity, "user_birth_date", Long.valueOf(j));
        this.activity.loadSettingItems();
        this.activity.adapter.notifyDataSetChanged();
    }
}
