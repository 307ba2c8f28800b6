/*
 * On a level tap, logs the position and saves it as tag_level_pos. It then opens DayActivity with
 * the level's completion flag as show_complete and finishes the level screen.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import unnamed.ActionStep;
import unnamed.AnalyticsLogger;
import unnamed.PrefUtil;

class LevelItemClickListener implements AdapterView.OnItemClickListener {

    final LevelActivity activity;

    LevelItemClickListener(LevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AnalyticsLogger.logEvent(activity, "level页面", "点击第" + position + "项", "");
        PrefUtil.putInt(activity, "tag_level_pos", position);
        // position indexes levelList directly, the list LevelActivity hands to the adapter.
        ActionStep level = activity.levelList.get(position);
        Intent intent = new Intent(activity, DayActivity.class);
        intent.putExtra("show_complete", level.completed);
        activity.startActivity(intent);
        activity.finish();
    }
}
