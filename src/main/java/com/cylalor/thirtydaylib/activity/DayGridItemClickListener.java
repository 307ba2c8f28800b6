/*
 * Starts a tapped day from the grid: unless everything is unlocked, it blocks days beyond the one
 * after the last finished day, then saves the index and opens ActionIntroActivity, closing the day
 * screen.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cylalor.thirtydaylib.R;

import unnamed.AnalyticsLogger;
import unnamed.CategoryConstants;
import unnamed.Level;
import unnamed.PrefUtil;
import unnamed.ToastUtil;

class DayGridItemClickListener implements AdapterView.OnItemClickListener {

    final DayActivity activity;

    DayGridItemClickListener(DayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AnalyticsLogger.logEvent(activity, "day页面", "grid点击" + position + "项", "");

        if (!CategoryConstants.UNLOCK_ALL) {

            // Example: with lastDoneDay 2, positions 0 to 3 open and position 4 shows the toast.
            if (position > activity.lastDoneDay + 1) {
                ToastUtil.show(activity, activity.getString(R.string.td_toast_complete_pre_days), Toast.LENGTH_LONG);
                return;
            }
        }

        activity.selectedDay = position;

        Level level = activity.dayList.get(position);
        PrefUtil.putInt(activity, "tag_day_pos", position);
        Intent intent = new Intent(activity, ActionIntroActivity.class);
        intent.putExtra(ActionIntroActivity.listKey, level.actionList);
        intent.putExtra(ActionIntroActivity.nameKey, level.name);
        Log.e("--last day==", activity.getSavedDay() + "--");
        // The flag is true only when the saved day equals the list size minus two, e.g. 28 for a
        // 30-day list.
        intent.putExtra(ActionIntroActivity.showCompleteKey, activity.getSavedDay() == activity.dayList.size() - 2);
        activity.startActivity(intent);
        activity.finish();

    }

}
