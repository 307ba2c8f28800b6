/*
 * Fills one list row per week of history: a date range, a summary of workout count and minutes,
 * and one inflated child row per round with its name, minutes, duration and start time. The
 * history activity formats the ranges, minutes and durations, and also collects each bound round's
 * time in selectedTime.
 */
package com.dralavia.abdominalexercise;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralavia.abdominalexercise.model.Round;
import com.dralavia.abdominalexercise.model.WeekWorkoutsVo;
import com.dralavia.abdominalexercise.utils.CalorieCalculator;
import com.dralavia.abdominalexercise.utils.LocaleUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.LocaleHelper;
import unnamed.ViewHolder;
import unnamed.BaseListAdapter;

class WeekWorkoutAdapter extends BaseListAdapter<WeekWorkoutsVo> {
    final LWHistoryActivity activity;

    WeekWorkoutAdapter(LWHistoryActivity historyActivity, Context context, List<WeekWorkoutsVo> list, int layoutId) {
        super(context, list, layoutId);
        this.activity = historyActivity;
    }

    @Override
    public void convert(ViewHolder viewHolder, WeekWorkoutsVo weekWorkoutsVo, int position) {
        // A null week item leaves the row's views as they were.
        if (weekWorkoutsVo != null) {
            TextView weekdayText = (TextView) viewHolder.getView(R.id.tv_weekday);
            TextView summaryText = (TextView) viewHolder.getView(R.id.tv_time);
            CalorieCalculator.setText(weekdayText, this.activity.formatRange(weekWorkoutsVo.getStartDate(), weekWorkoutsVo.getEndDate()));
            // More than one workout takes the plural unit, e.g. 3 builds "3", the th_times text
            // and the minutes value, separated by spaces.
            String unit = weekWorkoutsVo.getTotalWorkouts() > 1 ? this.activity.getResources().getString(R.string.th_times) : this.activity.getResources().getString(R.string.th_time);
            StringBuilder sb = new StringBuilder();
            sb.append(weekWorkoutsVo.getTotalWorkouts());
            sb.append(" ");
            sb.append(unit);
            sb.append(" ");
            sb.append(this.activity.toMinutes(weekWorkoutsVo.getTotalTime()));
            CalorieCalculator.setText(summaryText, sb.toString());
            LinearLayout linearLayout = (LinearLayout) viewHolder.getView(R.id.ll_round_container);
            // Rows are recycled, so old round views are removed before the new ones are added.
            linearLayout.removeAllViews();
            for (int index = 0; index < weekWorkoutsVo.getWorkouts().size(); index++) {
                Round round = (Round) weekWorkoutsVo.getWorkouts().get(index);
                if (round != null) {
                    View roundView = this.activity.getLayoutInflater().inflate(R.layout.item_weektraining_round, null);
                    // The first round hides its top spacer view.
                    if (index == 0) {
                        roundView.findViewById(R.id.margin_top_view).setVisibility(View.GONE);
                    }
                    TextView roundNameText = (TextView) roundView.findViewById(R.id.round_name);
                    TextView roundMinuteText = (TextView) roundView.findViewById(R.id.round_minute);
                    TextView roundTimeText = (TextView) roundView.findViewById(R.id.tv_round_time);
                    TextView roundDateText = (TextView) roundView.findViewById(R.id.tv_round_date);
                    String roundName;
                    // A type 1 round with a non-negative day gets a label made of two day strings
                    // and the day name; any other round is labelled as a plain workout.
                    if (round.type == 1 && round.day >= 0) {
                        StringBuilder nameBuilder = new StringBuilder();
                        nameBuilder.append(this.activity.getString(R.string.th_dayy));
                        nameBuilder.append(" ");
                        nameBuilder.append(this.activity.getString(R.string.th_day).toUpperCase());
                        nameBuilder.append(" - ");
                        nameBuilder.append(LocaleHelper.getDayName(this.activity, round.day));
                        roundName = nameBuilder.toString();
                    } else {
                        roundName = this.activity.getString(R.string.th_workout);
                    }
                    roundNameText.setText(roundName);
                    roundMinuteText.setText(String.valueOf(this.activity.toMinutes(round.getSportTime())));
                    roundTimeText.setText(this.activity.formatDuration(round.getSportTime()));
                    // Adds this round's sport time to the activity's selectedTime each time the
                    // row is bound.
                    this.activity.selectedTime = this.activity.selectedTime + round.getSportTime();
                    long start = round.start;
                    StringBuilder patternBuilder = new StringBuilder();
                    // The pattern is the locale's short date format plus a second line with
                    // 12-hour time and marker, e.g. a short date followed by 7:05PM.
                    Locale locale = this.activity.getResources().getConfiguration().locale;
                    patternBuilder.append(LocaleUtils.getShortDateFormat(locale).toPattern());
                    patternBuilder.append("\nh:mma");
                    roundDateText.setText(new SimpleDateFormat(patternBuilder.toString(), locale).format(new Date(start)));
                    linearLayout.addView(roundView);
                }
            }
        }
    }
}
