package com.dralavia.abdominalexercise;

import android.content.DialogInterface;

/** The debug screen's ad source dialog: a tick turns that source on or off, and the list shows the new choice. */
class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final DebugActivity activity;
    final boolean[] selected;
    final String[] values;
    final String title;

    MultiChoiceListener(DebugActivity activity, boolean[] selected, String[] values, String title) {
        this.activity = activity;
        this.selected = selected;
        this.values = values;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        selected[which] = isChecked;
        activity.refreshSettingList();
    }
}
