/*
 * Builds the summary screen shown after a workout. onCreateView binds the views, then
 * loadExerciseData fills totalTime and totalCount. For current type 1 these come from today's
 * DayProgress, which is also recorded as a workout; for other types they come from stored totals.
 * setupViews then shows the day number, the count, an mm:ss time and the calories, and it wires up
 * the clicks. onClick sends the calories hint and card link to the host's OnResultActionListener
 * and share to ShareResultActivity. "Do it again" goes to DoActionsActivity for type 1 and to
 * ExerciseActivity otherwise.
 */
package com.dralavia.abdominalexercise.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dralavia.abdominalexercise.ExerciseActivity;
import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.ShareResultActivity;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.activity.DoActionsActivity;
import com.dralavia.abdominalexercise.utils.CalorieUtils;
import com.obrobex.firebase_analytics.FirebaseEventUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.Analytics;
import unnamed.AppPrefs;
import unnamed.DateUtils;
import unnamed.DayProgress;
import unnamed.EventTracker;
import unnamed.Level;
import unnamed.LocaleHelper;
import unnamed.WorkoutDao;

public class ResultFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in both onAttach and onCreateView; every helper below reads it for context and
     * preferences.
     */
    protected Activity activity;

    /**
     * Milliseconds, since setSummary divides by 1000. Both totals must be filled by
     * loadExerciseData before setupViews reads them.
     */
    protected long totalTime = 0;
    protected int totalCount = 0;

    /**
     * A host activity that implements this is told when the calories hint or card link is tapped;
     * any other host only gets the analytics events.
     */
    public interface OnResultActionListener {
        void onResultAction();
    }

    protected TextView caloriesValue;
    protected TextView caloriesHint;
    protected TextView dayNumber;
    protected TextView daysLabel;
    protected TextView timeText;
    private ImageView feelIcon;
    private Button doAgainButton;
    protected ImageView coverImage;
    protected TextView cardLink;
    protected TextView daysCount;
    private View shareView;

    public static ResultFragment newInstance() {
        ResultFragment fragment = new ResultFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View parent = inflater.inflate(R.layout.layout_result, null);
        bindViews(parent);
        // loadExerciseData must come before setupViews, because setupViews shows the totals and
        // computes calories from totalTime.
        loadExerciseData();
        setupViews();
        return parent;
    }


    protected void bindViews(View parent) {
        daysCount = (TextView) parent.findViewById(R.id.days_count);
        timeText = (TextView) parent.findViewById(R.id.time);
        caloriesValue = (TextView) parent.findViewById(R.id.calories_value);
        cardLink = (TextView) parent.findViewById(R.id.card_link);
        caloriesHint = (TextView) parent.findViewById(R.id.calories_hint);
        daysLabel = (TextView) parent.findViewById(R.id.days_label);
        dayNumber = (TextView) parent.findViewById(R.id.day_num);
        coverImage = (ImageView) parent.findViewById(R.id.cover_iv);
        doAgainButton = (Button) parent.findViewById(R.id.do_again_btn);
        shareView = parent.findViewById(R.id.share_tv);
        feelIcon = (ImageView) parent.findViewById(R.id.icon_feel);
    }

    /**
     * The hint is hidden and the calories are shown rounded to the nearest whole number, so 37.6
     * shows as "38". The from argument is not read.
     */
    public void showResult(String from) {
        caloriesHint.setVisibility(View.INVISIBLE);
        caloriesValue.setVisibility(View.VISIBLE);
        caloriesValue.setText(String.valueOf(Math.round(calculateCalories())));
        cardLink.getPaint().setUnderlineText(false);
        cardLink.setText(activity.getString(R.string.get_fit_in_30_days));


    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void startShareActivity() {
        Intent intent = new Intent(activity, ShareResultActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.calories_hint || i == R.id.card_link) {
            if (activity instanceof OnResultActionListener) {
                ((OnResultActionListener) activity).onResultAction();
            }
            Analytics.sendEvent(activity, "结果页", "点击顶部卡路里", "");
            EventTracker.getInstance().track("结果页-点击顶部卡路里");
        } else if (i == R.id.do_again_btn) {
            Analytics.sendEvent(activity, "结果页", "点击Do it again", "");
            // For type 1 the same day is replayed. The category and level indexes choose a level
            // code string, which is parsed into one Level per day, and the day index picks
            // today's. Its action list is passed with the completion flag false, and this host is
            // finished.
            if (AppPrefs.getCurrentType(activity) == 1) {
                Intent intent = new Intent(activity, DoActionsActivity.class);
                ArrayList<Level> levelList = ThirtyDayManager.getInstance(activity.getApplicationContext()).parseLevels(ThirtyDayManager.getInstance(activity.getApplicationContext()).levelCodes[LocaleHelper.getCategoryIndex(activity)][LocaleHelper.getLevelIndex(activity)]);
                // The day index has to be below the number of parsed levels, or get throws
                // IndexOutOfBoundsException.
                Level level = levelList.get(LocaleHelper.getDayIndex(activity));
                intent.putExtra(DoActionsActivity.LIST_KEY, level.actionList);
                intent.putExtra(DoActionsActivity.SHOW_COMPLETE_KEY, false);
                activity.startActivity(intent);
                activity.finish();
            } else {
                startExercise();
            }
        } else if (i == R.id.share_tv) {
            Analytics.sendEvent(activity, "结果页", "点击Share", "");
            startShareActivity();
        }
    }

    /**
     * Calories come from totalTime through CalorieUtils. total_cal is written only when the result
     * is positive and the stored value is zero or less, so it is seeded once and never added to.
     * With 0 stored and 12.5 computed, 12.5 is stored; on the next call the stored 12.5 stays as
     * it is.
     */
    protected double calculateCalories() {
        final double calories = CalorieUtils.getCalories(activity, totalTime);
        if (Double.compare(calories, 0) > 0 && Float.compare(AppPrefs.getFloat2(activity, "total_cal", 0.0f), 0) <= 0) {

            AppPrefs.setFloat(activity, "total_cal", (float) calories);

        }
        return calories;
    }

    /**
     * The stored day index is zero-based, so index 4 is shown as "5".
     */
    protected String getDayText() {
        return String.valueOf(LocaleHelper.getDayIndex(activity) + 1);
    }

    protected int getTotalCount() {
        return totalCount;
    }

    protected long getTotalTime() {
        return totalTime;
    }

    /**
     * For type 1, the call that records the day's round adds its totals to total_workout and
     * total_exercise_time; a screen built again for the same round adds nothing. Other types only
     * read the stored current totals.
     */
    protected void loadExerciseData() {
        if (AppPrefs.getCurrentType(activity) == 1) {
            AppPrefs.setLong(activity, "last_exercise_time", System.currentTimeMillis());
            long currentTime = System.currentTimeMillis();

            // Today's progress entries are looked up by the start of the current day. The first
            // entry is used; when today has none, the manager's current progress info is used
            // instead.
            long date = DateUtils.getDayStart(currentTime);
            List<DayProgress> list = ThirtyDayManager.getInstance(activity.getApplicationContext()).getDayProgress(date);
            DayProgress dayProgress;

            if (list.size() >= 1) {
                dayProgress = list.get(0);
            } else {
                dayProgress = ThirtyDayManager.getInstance(activity.getApplicationContext()).getProgressInfo();
            }

            // The number of entries found today is stored; it is 0 when the fallback progress was
            // used.
            AppPrefs.setAppInt(activity, "LAST_DAY_DOING_30DAY_TIMES", list.size());
            boolean recorded = WorkoutDao.createWorkout(activity, dayProgress) != null;
            // The totals shown come from the chosen progress whether or not createWorkout recorded
            // anything.
            totalTime = dayProgress.getTotalTime();
            totalCount = dayProgress.getExerciseCount();
            if (recorded) {
                long wTotalTime = AppPrefs.getLong2(activity, "total_exercise_time", 0L);
                int wTotalCount = AppPrefs.getAppInt(activity, "total_workout", 0);
                // The running totals grow by this round: a stored total_workout of 10 with
                // totalCount 8 becomes 18.
                AppPrefs.setAppInt(activity, "total_workout", wTotalCount + totalCount);
                AppPrefs.setLong(activity, "total_exercise_time", wTotalTime + totalTime);
            }

        } else {
            // Load the total non 30Day exercises' time from preference

            totalTime = AppPrefs.getLong2(activity, "current_total_times", 0L);
            // These values are only read here, and both default to 0 when they were never stored.
            totalCount = AppPrefs.getAppInt(activity, "current_total_exercises", 0);
        }
    }

    protected void setupViews() {
        cardLink.setOnClickListener(this);
        caloriesHint.setOnClickListener(this);

        // A failure while loading the cover image is printed and skipped, so the rest of the
        // screen is still set up.
        try {
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(Integer.valueOf(R.drawable.cover_result));
            requestBuilder.centerCrop();
            requestBuilder.into(coverImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Type 1 shows the day number with the large smile icon; other types hide the day number
        // and use the small icon.
        if (AppPrefs.getCurrentType(activity) == 1) {
            dayNumber.setVisibility(View.VISIBLE);
            String dayExerciseTimes = getDayText();
            dayNumber.setText(dayExerciseTimes);
            feelIcon.setImageResource(R.drawable.icon_smile);
        } else {
            dayNumber.setVisibility(View.GONE);
            feelIcon.setImageResource(R.drawable.icon_smile_mini);
        }

        long useTime = getTotalTime();
        int exerciseCount = getTotalCount();
        setSummary(exerciseCount, useTime);

        showResult("From 结果页");

        doAgainButton.setOnClickListener(this);
        shareView.setOnClickListener(this);

    }

    /**
     * Passes the current type in the "type" extra, then finishes the host. The finished workout
     * left status 5, which would send the new ExerciseActivity straight back to the result screen,
     * so the status is reset to 0 first, as the way back to history does.
     */
    public void startExercise() {
        int currentType = AppPrefs.getCurrentType(activity);
        FirebaseEventUtils.logInfo(activity, "currentType：" + currentType);
        AppPrefs.setInt(activity, "current_status", 0);

        Intent intent = new Intent(activity, ExerciseActivity.class);
        intent.putExtra("type", currentType);
        // The fragment's own startActivity is used, so the fragment must still be attached; after
        // it, the host activity is finished.
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public void setSummary(int exerciseCount, long useTime) {

        daysCount.setText(String.valueOf(exerciseCount));
        // Only counts above 1 use the plural label, so both 0 and 1 get mc_day.
        if (exerciseCount > 1) {
            daysLabel.setText(R.string.days);
        } else {
            daysLabel.setText(R.string.mc_day);
        }

        // Milliseconds become mm:ss with no hours part: 125000 gives 125 s and "02:05", and
        // 3725000 gives "62:05".
        long s = useTime / 1000;
        long minutes = s / 60;
        long seconds = s % 60;
        String content = String.format(Locale.ENGLISH, "%02d", minutes) + ":"
                + String.format(Locale.ENGLISH, "%02d", seconds);


        timeText.setText(content);
    }


}
