/*
 * Forwards a click on one day row to DayActivity.onDayClicked with the position captured when the
 * row was bound.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

class DayItemClickListener implements View.OnClickListener {

    final DayAdapter adapter;
    final int position;

    DayItemClickListener(DayAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.onDayClicked(position);
    }

}
