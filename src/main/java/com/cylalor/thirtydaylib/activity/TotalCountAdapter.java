/*
 * Feeds CountdownView the activity's restSeconds, read fresh on every getCount call so the view
 * sees updates.
 */
package com.cylalor.thirtydaylib.activity;

import com.cylalor.thirtydaylib.views.CountdownView;

class TotalCountAdapter implements CountdownView.CountProvider {

    final DoActionsActivity activity;

    TotalCountAdapter(DoActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.restSeconds;
    }
}
