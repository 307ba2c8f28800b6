/*
 * Handles the bottom start button by opening ActionIntroActivity for the day after the last
 * finished one and closing the day screen.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Intent;
import android.view.View;

import unnamed.AnalyticsLogger;
import unnamed.Level;
import unnamed.PrefUtil;

class DayNextClickListener implements View.OnClickListener {

    final DayActivity activity;

    DayNextClickListener(DayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logEvent(activity, "day页面", "点击底部start", "");

        int nextPos = activity.lastDoneDay + 1;
        // Clamp to the last day: with 30 days and lastDoneDay 29, nextPos 30 becomes 29, so the
        // final day opens again instead of going out of range.
        if (nextPos >= activity.dayList.size()) {
            nextPos = activity.dayList.size() - 1;
        }
        Level level = activity.dayList.get(nextPos);
        PrefUtil.putInt(activity, "tag_day_pos", nextPos);

        Intent intent = new Intent(activity, ActionIntroActivity.class);
        intent.putExtra(ActionIntroActivity.listKey, level.actionList);
        intent.putExtra(ActionIntroActivity.nameKey, level.name);
        intent.putExtra(ActionIntroActivity.showCompleteKey, activity.getSavedDay() == activity.dayList.size() - 2);
        activity.startActivity(intent);
        activity.finish();
    }

}
