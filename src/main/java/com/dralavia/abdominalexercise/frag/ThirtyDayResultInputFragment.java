/*
 * Result-input screen for a ThirtyDayManager workout. initData first loads the stored profile
 * through the parent. It then reads today's progress entries, taking the first one or, when there
 * are none, the manager's current progress. From that it sets exerciseSeconds, sets roundCount to
 * the number of entries and exerciseCount to 0. It stores that round count and records the workout
 * through WorkoutDao.
 */
package com.dralavia.abdominalexercise.frag;

import android.util.Log;

import java.util.List;

import com.cylalor.thirtydaylib.ThirtyDayManager;

import unnamed.AppPrefs;
import unnamed.DateUtils;
import unnamed.DayProgress;
import unnamed.WorkoutDao;

public class ThirtyDayResultInputFragment extends ResultInputFragment {

    public static ThirtyDayResultInputFragment newInstance() {
        ThirtyDayResultInputFragment fragment = new ThirtyDayResultInputFragment();
        return fragment;
    }

    @Override
    protected void initExtraViews() {
    }

    @Override
    protected void initData() {
        super.initData();
        long currentTimeMillis = System.currentTimeMillis();
        List<DayProgress> list = ThirtyDayManager.getInstance(activity.getApplicationContext()).getDayProgress(DateUtils.getDayStart(currentTimeMillis));

        DayProgress dayProgressF;
        if (list.size() >= 1) {
            dayProgressF = list.get(0);
        } else {
            dayProgressF = ThirtyDayManager.getInstance(activity.getApplicationContext()).getProgressInfo();
        }

        Log.v("ThirtyDayResultFragment", "" + dayProgressF);
        Log.v("ThirtyDayResultFragment", "" + ThirtyDayManager.getInstance(activity.getApplicationContext()).getActionCount(dayProgressF.getPlanIndex(), dayProgressF.getLevelIndex(), dayProgressF.getDayIndex()));

        // Total milliseconds are cut down to whole seconds, so 95500 becomes 95.
        exerciseSeconds = dayProgressF.getTotalTime() / 1000;
        exerciseCount = 0;
        // When today has no entries this is 0, so the calorie recompute in saveWorkout changes no
        // round.
        roundCount = list.size();

        AppPrefs.setAppInt(activity, "LAST_DAY_DOING_30DAY_TIMES", roundCount);
        WorkoutDao.createWorkout(activity, dayProgressF);
    }

    @Override
    protected String getScreenName() {
        return "30天运动结果输入界面";
    }

    @Override
    protected String getEventPrefix() {
        return "30天运动结果输入界面";
    }

}
