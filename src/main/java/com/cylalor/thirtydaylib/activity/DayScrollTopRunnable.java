/*
 * Scrolls the day screen's scroll view back to its top when run.
 */
package com.cylalor.thirtydaylib.activity;

import android.widget.ScrollView;

class DayScrollTopRunnable implements Runnable{

    final DayActivity activity;

    DayScrollTopRunnable(DayActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

}
