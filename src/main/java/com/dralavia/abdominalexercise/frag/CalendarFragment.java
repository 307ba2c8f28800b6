/*
 * Shows a workout calendar with several views: a month grid of day cells, a seven-day table of
 * daily sport time with bars, and a row of status dots for up to the last 30 days. It also lists
 * the rounds of the selected day, shows today's task totals, shows the selected day's weight, and
 * hosts a child weight chart. onAttach and onCreateView store the activity, bind the views, set
 * selectedDate to today's start, and run setupViews, which ends in refreshStats. The shared state
 * is selectedDate plus workoutsByDay. The week table, dots and workout month grid read
 * workoutsByDay, so loadWorkouts (called from refreshAll) must fill it before they run.
 */
package com.dralavia.abdominalexercise.frag;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.model.Cell;
import com.dralavia.abdominalexercise.model.Exercise;
import com.dralavia.abdominalexercise.model.Round;
import com.dralavia.abdominalexercise.model.UserStats;
import com.dralavia.abdominalexercise.model.Workout;
import com.dralavia.abdominalexercise.utils.FontManager;
import com.dralavia.abdominalexercise.utils.LocaleUtils;
import com.dralavia.abdominalexercise.utils.UnitConverter;
import com.dralavia.abdominalexercise.view.DayCellView;
import com.dralavia.abdominalexercise.view.RoundGridView;
import com.zj.lib.tts.TtsManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import unnamed.CalendarDialogFragment;
import unnamed.DateUtils;
import unnamed.UserStatsDao;
import unnamed.AppPrefs;
import unnamed.WorkoutDao;

/**
 * Calendar Fragment
 */
public class CalendarFragment extends Fragment
        implements WeightChartFragment.RefreshListener {
    /**
     * Weekday header labels; weekday0's measured width is also reused as the width and height of
     * every day cell in the month grid.
     */
    private TextView monthTitle, weekday1, weekday2, weekday3, weekday4, weekday5, weekday6;
    TextView weekday0;
    private LinearLayout calendarRows;

    private LinearLayout roundList;

    private TextView totalTimeText, totalCountText;

    private TextView taskRoundText;
    /**
     * Start-of-day milliseconds of the selected day. The month builders compare cell times to it
     * by exact equality, so it must stay normalized through DateUtils.getDayStart.
     */
    long selectedDate;
    private View rootView;

    /**
     * Stored in onAttach and again in onCreateView; serves as the Context for inflation,
     * preferences, DAOs and resources.
     */
    Activity activity;
    /**
     * Workouts keyed by an integer day value, the same kind of key that Cell.position and
     * TimeUtils.daysCeil produce in the lookups below. It is null until loadWorkouts runs, and
     * each load replaces it entirely.
     */
    private Map<Integer, Workout> workoutsByDay;

    private View calendarPanel;

    private TableLayout weekTable;

    private LinearLayout dotLayout;

    private LinearLayout adContainer;

    private ScrollView scrollView;

    private View chartContainer;

    private View statsContainer;
    private View collapsedPanel;
    private View switchButton;

    private final int baseRound = 0;

    /**
     * Callback type that receives a picked day in milliseconds.
     */
    public interface OnDaySelectedListener {
        void onDateSelected(long dateInMillis);
    }

    /**
     * Hides the ad container when TtsManager reports ads cannot be shown, or when the "remove_ads"
     * preference is true; otherwise it shows the container. Returns early with no context, for
     * example before attach.
     */
    private void updateAdVisibility() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (!TtsManager.getInstance().canShowAd(getContext())) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        boolean canRemoveAd = AppPrefs.getBoolean2(activity, "remove_ads", false);
        if (canRemoveAd) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handler built around this fragment; refreshAll sends it message 0 and refreshStats posts a
     * RefreshRunnable on it after 300 ms.
     */
    private Handler handler = new ProgressHandler(this);

    /**
     * Loads workoutsByDay around selectedDate first, then updates the weight text and round list,
     * and only then signals the handler. The message therefore goes out after the map holds fresh
     * data.
     */
    final void refreshAll() {
        loadWorkouts(selectedDate);
        updateWeightText();
        showRounds();
        handler.sendEmptyMessage(0);
    }

    /**
     * Uses today's cell position as the last day and 29 positions earlier as the first, clamped at
     * 0. For example, position 100 gives 71..100 (30 dots) and position 10 gives 0..10 (11 dots).
     */
    final void updateLast30Days() {

        long currentDate = System.currentTimeMillis();
        Cell todayCell = new Cell(DateUtils.getDayStart(currentDate));
        int end = todayCell.position;
        int start = end - 29;
        if (start < 0) {
            start = 0;
        }
        drawStatusDots(start, end, dotLayout);
        updateAdVisibility();
    }


    private TextView weightText;

    /**
     * Clears the list, then reads the selected day's workout straight from WorkoutDao rather than
     * from workoutsByDay. With no workout or no rounds the list stays empty; otherwise it sorts
     * the rounds in place and inflates one item per round.
     */
    private void showRounds() {
        roundList.removeAllViews();
        Workout workout = WorkoutDao.getWorkoutByDate(activity, selectedDate);
        if (workout == null || workout.rounds.size() <= 0) {
            return;
        }
        // The sort mutates workout.rounds, so the round numbers shown below follow the
        // comparator's order.
        Collections.sort(workout.rounds, new RoundComparator(this));
        for (int j = 0; j < workout.rounds.size(); j++) {
            View item = LayoutInflater.from(activity).inflate(R.layout.item_calendar_round, null);
            LinearLayout roundTitleLayout = (LinearLayout) item;
            roundTitleLayout.setGravity(Gravity.NO_GRAVITY);
            TextView time = (TextView) item.findViewById(R.id.time);
            TextView duration = (TextView) item.findViewById(R.id.duration);
            TextView roundNo = (TextView) item.findViewById(R.id.round_no);
            TextView percent = (TextView) item.findViewById(R.id.percent);
            LinearLayout grid = (LinearLayout) item.findViewById(R.id.grid);

            Round round = workout.rounds.get(j);
            if (FontManager.getInstance().isLatinLanguage(activity)) {
                time.setTypeface(FontManager.getInstance().getRobotoRegularHyphen(activity));
                duration.setTypeface(FontManager.getInstance().getRobotoRegularHyphen(activity));
                roundNo.setTypeface(FontManager.getInstance().getRobotoRegularHyphen(activity));
                percent.setTypeface(FontManager.getInstance().getRobotoRegularHyphen(activity));
            }
            // Pinned to the English locale so the digits stay Latin; the time zone is the device
            // default because none is set.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            Date date = new Date(round.start);
            time.setText(format.format(date) + " " + activity.getString(R.string.start));
            // Round numbers are 1-based positions after sorting.
            roundNo.setText(activity.getString(R.string.round) + " : " + (j + 1));

            // Rounds sport time up to whole minutes. For example, 120000 ms gives 2 mins, 90000 ms
            // gives 2 mins, and 30000 ms gives 1 min. The plural string is used only when the
            // value exceeds 1, so 0 also takes the singular.
            long t = round.getSportTime();
            if (t % 60000 == 0) {
                t = t / 60000;
                duration.setText(t + " " + (t > 1 ? activity.getString(R.string.mins) : activity.getString(R.string.min)));
            } else {
                t = t / 60000 + 1;
                duration.setText(t + " " + (t > 1 ? activity.getString(R.string.mins) : activity.getString(R.string.min)));
            }
            //percent
            Map<Integer, Exercise> map = new HashMap<>();
            // Keys exercises by id, so repeated ids in round.exercises count once toward
            // completion.
            for (Exercise exercise : round.exercises) {
                map.put(exercise.id, exercise);
            }
            // Completion is distinct exercises over planned ids, using integer division; 3
            // distinct of 4 ids gives 75%. An empty ids list shows blank text instead of dividing
            // by zero.
            int count = round.ids.size();
            if (count == 0) {
                percent.setText("");
            } else {
                int p = map.size() * 100 / count;
                percent.setText(" -- " + p + "%");
            }

            final RoundGridView roundGridView = new RoundGridView(activity, round);
            // The grid is emptied before the round's RoundGridView is added, so it holds exactly
            // one view.
            grid.removeAllViews();
            grid.addView(roundGridView);
            roundList.addView(item);
        }
    }

    /**
     * 新建CalendarFragment实例
     *
     * @param showCalendarTopLayout 日历的上半部分是否显示
     */
    public static CalendarFragment newInstance(boolean showCalendarTopLayout) {

        // Stores the flag under "SHOW_CALENDAR_TOP_LAYOUT", which setupViews reads back with a
        // default of true.
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putBoolean("SHOW_CALENDAR_TOP_LAYOUT", showCalendarTopLayout);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Walks back seven days from now on a GMT calendar and sums each day's round times from
     * workoutsByDay. It returns the largest sum, or 0 when none of the days has time. It uses the
     * same day keys as updateWeekTable, so the busiest row there reaches 100%.
     */
    private long getMaxDailySportTime() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        long max = 0;
        for (int i = 0; i < 7; i++) {
            Workout workout = null;
            workout = workoutsByDay.get(com.dralavia.abdominalexercise.utils.TimeUtils.daysCeil(DateUtils.getDayStart(cal.getTimeInMillis())));
            long t = sumSportTime(workout);
            if (t > max) {
                max = t;
            }
            cal.add(Calendar.DAY_OF_YEAR, -1);
        }
        return max;
    }

    /**
     * Prefers the stored activity's support fragment manager and falls back to getActivity() when
     * the stored one is missing or not a FragmentActivity.
     */
    private FragmentManager getFragmentManagerCompat() {
        Activity activity = this.activity;
        if (activity != null && activity instanceof FragmentActivity) {
            return ((FragmentActivity) activity).getSupportFragmentManager();
        }
        return getActivity().getSupportFragmentManager();
    }

    private void setSelectedDateToToday() {
        //选中日期
        long today = System.currentTimeMillis();
        // Normalizes to day start so the value equals the generated day-cell times.
        today = DateUtils.getDayStart(today);
        selectedDate = today;
    }

    private void updateTodayStats() {
        // The "task_round" preference (default 1) decides how many of today's most recent rounds
        // are totalled.
        int taskRound = AppPrefs.getAppInt(activity, "task_round", 1);
        taskRoundText.setText("" + taskRound);//设置任务轮次

        Workout workout = WorkoutDao.getWorkoutByDate(activity, DateUtils.getDayStart(System.currentTimeMillis()));
        long total = 0;
        int totalNum = 0;
        if (workout != null && workout.rounds.size() >= 1) {
            // When the last round has type 1, the label shows the "LAST_DAY_DOING_30DAY_TIMES"
            // preference instead, and only that last round is counted.
            if (workout.rounds.get(workout.rounds.size() - 1).type == 1) {//选择的上次每日30次的轮次
                taskRoundText.setText(String.valueOf(AppPrefs.getAppInt(activity, "LAST_DAY_DOING_30DAY_TIMES", 1)));
                taskRound = 1;
            }
            // Picks the trailing window of rounds. With 5 rounds and taskRound 2, start is 3 and
            // end is 4; with 2 rounds and taskRound 3, start would be -1 and is clamped to 0.
            int start = workout.rounds.size() - taskRound;//得到任务轮次在workout的哪个位置
            int end = workout.rounds.size() - 1;
            if (start < 0) {
                start = 0;
            }
            if (start < 0 || (end - start < 0)) {
                return;
            }
            for (int j = start; j <= end; j++) {
                Round round = workout.rounds.get(j);
                total += round.getSportTime();

                // Each planned id that has a matching exercise adds that exercise's pauses count.
                // Ids without an exercise add nothing, and repeated ids add again each time.
                Map<Integer, Exercise> map = new HashMap<>();
                for (Exercise exercise : round.exercises) {
                    map.put(exercise.id, exercise);
                }
                for (int i = 0; i < round.ids.size(); i++) {
                    if (map.containsKey(round.ids.get(i))) {
                        totalNum += map.get(round.ids.get(i)).pauses.size();
                    }
                }
            }

            // Formats as mm:ss; 125000 ms gives "02:05". Minutes above 99 simply print more
            // digits.
            long min = total / 1000 / 60;
            long s = total / 1000 % 60;
            totalTimeText.setText(String.format(Locale.ENGLISH, "%02d", min) + ":" + String.format(Locale.ENGLISH, "%02d", s));
            totalCountText.setText("" + totalNum);
        } else {
            // Today has no workout or no rounds, so both totals read as zero.
            totalTimeText.setText("00:00");
            totalCountText.setText("0");
        }
    }

    private void setupViews() {
        // The flag decides which top panel shows. Without arguments, calendarPanel keeps its
        // layout visibility and collapsedPanel is GONE. With false, calendarPanel is GONE while
        // collapsedPanel becomes INVISIBLE, keeping its space.
        if (getArguments() != null) {
            boolean showCalendarTopLayout = getArguments().getBoolean("SHOW_CALENDAR_TOP_LAYOUT", true);
            if (showCalendarTopLayout) {
                calendarPanel.setVisibility(View.VISIBLE);
                collapsedPanel.setVisibility(View.GONE);
            } else {
                calendarPanel.setVisibility(View.GONE);
                collapsedPanel.setVisibility(View.INVISIBLE);
            }
        } else {
            collapsedPanel.setVisibility(View.GONE);
        }

        if (FontManager.getInstance().isLatinLanguage(activity)) {
            monthTitle.setTypeface(FontManager.getInstance().getRobotoMedium(activity));
            weekday0.setTypeface(FontManager.getInstance().getRobotoRegularHyphen(activity));
            weekday1.setTypeface(FontManager.getInstance().getRobotoRegularHyphen(activity));
            weekday2.setTypeface(FontManager.getInstance().getRobotoRegularHyphen(activity));
            weekday3.setTypeface(FontManager.getInstance().getRobotoRegularHyphen(activity));
            weekday4.setTypeface(FontManager.getInstance().getRobotoRegularHyphen(activity));
            weekday5.setTypeface(FontManager.getInstance().getRobotoRegularHyphen(activity));
            weekday6.setTypeface(FontManager.getInstance().getRobotoRegularHyphen(activity));

        }
        // Weekday labels come from R.array.dday, which must hold at least seven entries.
        String[] weeks = activity.getResources().getStringArray(R.array.dday);
        weekday0.setText(weeks[0]);
        weekday1.setText(weeks[1]);
        weekday2.setText(weeks[2]);
        weekday3.setText(weeks[3]);
        weekday4.setText(weeks[4]);
        weekday5.setText(weeks[5]);
        weekday6.setText(weeks[6]);

        // The month builders size cells from weekday0.getWidth(), which is 0 before the first
        // layout pass; a global layout listener is registered on that same view.
        weekday0.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        monthTitle.setOnClickListener(new CloseClickListener(this));
        switchButton.setOnClickListener(new DismissClickListener(this));
        // Runs last, because it writes to views bound by bindViews and reads prefs through
        // activity.
        refreshStats();
    }

    final void updateWeekTable() {
        // Builds one row per day, starting today and stepping back a day each time on a GMT
        // calendar. The first two rows are labelled today and yesterday, and the rest use the
        // locale's short date.
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String for_rmat = "yyyyMMdd";
        SimpleDateFormat sdf = new SimpleDateFormat(for_rmat);
        Log.e("--format-", "---" + sdf.format(cal.getTimeInMillis()));
        SimpleDateFormat df = LocaleUtils.getShortDateFormat(activity.getResources().getConfiguration().locale);
        try {
            weekTable.removeAllViews();
            long max = getMaxDailySportTime();
            for (int i = 0; i < 7; i++) {
                Workout workout;
                workout = workoutsByDay.get(com.dralavia.abdominalexercise.utils.TimeUtils.daysCeil(DateUtils.getDayStart(cal.getTimeInMillis())));
                TableRow view = (TableRow) LayoutInflater.from(activity).inflate(R.layout.item_calendar_week_day, null);
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                TextView date = (TextView) view.findViewById(R.id.date);
                if (i == 0) {
                    date.setText(R.string.today);
                } else if (i == 1) {
                    date.setText(R.string.yesterday);
                } else {
                    date.setText(df.format(cal.getTimeInMillis()));
                }
                // With no sport time in the week, max becomes one hour so the bar division never
                // divides by zero and every bar stays at 0.
                if (max == 0) {
                    max = 3600000;
                }
                long t = sumSportTime(workout);
                long ts = t / 1000;
                TextView time = (TextView) view.findViewById(R.id.time);
                long m = ts / 60;
                long s = ts % 60;
                time.setText(String.format(Locale.ENGLISH, "%02d", m) + ":" + String.format(Locale.ENGLISH, "%02d", s));
                // Bars scale to the week's busiest day. If max is 20 minutes, a 5-minute day shows
                // 25.
                progressBar.setProgress((int) (t * 100 / max));
                weekTable.addView(view);
                cal.add(Calendar.DAY_OF_YEAR, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // calendarRows is null when views were never bound. Its rows are cleared before super.onDestroyView().
        if (calendarRows != null) {
            calendarRows.removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Creates a fresh dialog on each call with a SelectTimeListener bound to this fragment. Any
     * exception from showing it is printed, and the dialog does not appear.
     */
    public void showCalendarDialog() {
        try {
            CalendarDialogFragment dialog = new CalendarDialogFragment();
            dialog.setListener(new SelectTimeListener(this));
            dialog.show(getFragmentManagerCompat(), "DialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateWeightText() {
        // Reads the selected day's stats and converts the weight with UnitConverter.poundsToUnit
        // for the stored unit. Unit 0 gets the lbs suffix and any other unit gets kg. A value that
        // is not above zero shows the no_weight text.
        UserStats stats = UserStatsDao.getStatsByDate(activity, selectedDate);
        int unit = AppPrefs.getWeightUnit(activity);
        double weight = UnitConverter.poundsToUnit(stats.getWeight(), unit);
        String text;
        if (Double.compare(weight, 0) > 0) {
            // Formatted through formatDecimal with 2 as its first argument, before the unit suffix
            // is appended.
            text = UnitConverter.formatDecimal(2, weight);
            if (unit == 0) {
                text += activity.getString(R.string.unit_lbs);
            } else {
                text += activity.getString(R.string.unit_kg);
            }
        } else {
            text = activity.getResources().getString(R.string.no_weight);
        }

        weightText.setText(text);
    }

    /**
     * Fills today's totals immediately, then defers a RefreshRunnable by 300 ms through the
     * handler.
     */
    public void refreshStats() {
        //更新任务

        updateTodayStats();
        handler.postDelayed(new RefreshRunnable(this), 300);
    }

    private void bindViews(View v) {

        // Every later method reads these fields, so this must run before setupViews or any
        // refresh.
        CalendarFragment.this.monthTitle = (TextView) v.findViewById(R.id.monthTitle);
        CalendarFragment.this.weekday0 = (TextView) v.findViewById(R.id.day_0);
        CalendarFragment.this.weekday1 = (TextView) v.findViewById(R.id.day_1);
        CalendarFragment.this.weekday2 = (TextView) v.findViewById(R.id.day_2);
        CalendarFragment.this.weekday3 = (TextView) v.findViewById(R.id.day_3);
        CalendarFragment.this.weekday4 = (TextView) v.findViewById(R.id.day_4);
        CalendarFragment.this.weekday5 = (TextView) v.findViewById(R.id.day_5);
        CalendarFragment.this.weekday6 = (TextView) v.findViewById(R.id.day_6);

        CalendarFragment.this.calendarRows = (LinearLayout) v.findViewById(R.id.calendarRows);
        CalendarFragment.this.roundList = (LinearLayout) v.findViewById(R.id.round_list);

        CalendarFragment.this.totalTimeText = (TextView) v.findViewById(R.id.total_time);
        CalendarFragment.this.totalCountText = (TextView) v.findViewById(R.id.total_count);

        CalendarFragment.this.taskRoundText = (TextView) v.findViewById(R.id.task_round);
        CalendarFragment.this.weightText = (TextView) v.findViewById(R.id.weight);

        CalendarFragment.this.weekTable = (TableLayout) v.findViewById(R.id.week_table);

        CalendarFragment.this.calendarPanel = v.findViewById(R.id.calendar_panel);
        CalendarFragment.this.dotLayout = (LinearLayout) v.findViewById(R.id.dotLayout);

        CalendarFragment.this.adContainer = (LinearLayout) v.findViewById(R.id.ad_container);
        CalendarFragment.this.scrollView = (ScrollView) v.findViewById(R.id.scroll);
        CalendarFragment.this.chartContainer = v.findViewById(R.id.chart_container);
        CalendarFragment.this.statsContainer = v.findViewById(R.id.statsContainer);
        CalendarFragment.this.collapsedPanel = v.findViewById(R.id.collapsedPanel);
        CalendarFragment.this.switchButton = v.findViewById(R.id.switchButton);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {
        // Reassigned here as well as in onAttach, so inflation and prefs use the current host.
        activity = getActivity();
        // Inflated without a parent, so layout_* attributes on the root element of the layout are
        // not applied.
        rootView = inflater.inflate(R.layout.fragment_calendar, null);

        // init views
        bindViews(rootView);

        //设置当前天为选中日期
        setSelectedDateToToday();

        //load views
        setupViews();

        // Reuses a chart fragment restored by the child fragment manager, or else creates one. The
        // listener is set in both cases so either instance reports back here. replace keeps a
        // single chart in chart_container.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("WeightChartFragment");
        WeightChartFragment weightChartFragment;
        if (fragment == null) {
            weightChartFragment = WeightChartFragment.newInstance();
        } else {
            weightChartFragment = (WeightChartFragment) fragment;
        }
        weightChartFragment.setRefreshListener(this);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.chart_container, weightChartFragment, "WeightChartFragment");
        transaction.commit();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Sizes dots from the screen: imgWidth = ((widthPixels / 7 * 5 - 17 * 4dp) / 28 - 0.5) * 2,
     * and dots per line = (width - 32dp + 8dp) / (imgWidth + 8dp). Take 1080 px at density 3:
     * itemWidth is 984, imgWidth is 39, and 1008 / 63 gives 16 per line, so 30 dots take 2 lines.
     */
    private void drawStatusDots(int start, int end, LinearLayout layout) {
        layout.removeAllViews();
        float density = activity.getResources().getDisplayMetrics().density;
        int w = (int) activity.getWindowManager().getDefaultDisplay().getWidth();
        int itemWidth = (int) (w - (16 + 16) * density);
        if (Float.compare(density, 0.0f) == 0) {
            return;
        }
        if (itemWidth == 0) {
            return;
        }
        float margin = 4 * activity.getResources().getDisplayMetrics().density;
        int widthSize = activity.getResources().getDisplayMetrics().widthPixels;
        int imgWidth = (int) ((((widthSize) / 7.0f * 5 - 17 * margin) / 28 - 0.5f) * 2);
        int itemMargin = 8;
        int howManyItem = (int) ((itemWidth + itemMargin * density) / (imgWidth + itemMargin * density));
        int total = end - start + 1;
        // Line count is the ceiling of total over dots per line: 30 over 16 gives 1 plus a
        // remainder line.
        int linecount = total / howManyItem;
        if (total % howManyItem != 0) {
            linecount += 1;
        }
        Log.e("------", "--total=" + total + " linecount=" + linecount);
        for (int c = 0; c < linecount; c++) {
            LinearLayout l = new LinearLayout(activity);
            l.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Lines after the first get an 8dp top gap.
            if (c != 0) {
                l.setPadding(0, (int) (itemMargin * density), 0, 0);
            }

            int s = start + c * howManyItem;
            // End index of line c, capped at start + total on the last line. With start 71 and 16
            // per line, the lines cover 71..86 and then 87..100.
            int e = (c + 1) * howManyItem > total ? start + total : start + (c + 1) * howManyItem;
            for (int i = s; i < e; i++) {
                Log.e("---i==", "----" + i);
                ImageView imageView = new ImageView(activity);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imgWidth, imgWidth);
                // (i - s) is always below howManyItem, so only the first dot of each line skips
                // the 8dp left margin.
                if ((i - s) % howManyItem != 0) {
                    lp.setMargins((int) (itemMargin * density), 0, 0, 0);
                }
                imageView.setLayoutParams(lp);
                // dots are drawn from the newest day backwards
                HashMap<Integer, Integer> type = getRoundTypes(workoutsByDay.get(end));
                int resources;
                // No workout gives an empty dot. A single type of 0 or 1 gives a done dot, and any
                // other single type gives resource 0. Several distinct types give a done dot.
                if (type == null) {
                    Log.e("--type=", "-null-");
                    resources = R.drawable.cal_dot_empty;
                } else if (type.size() == 1) {
                    int t = (Integer) type.keySet().toArray()[0];
                    Log.e("--type=", "-" + type.size() + "-" + type.keySet().toArray()[0]);
                    if (t == 0 || t == 1) {
                        resources = R.drawable.cal_dot_done;
                    } else {
                        resources = 0;
                    }
                } else {
                    resources = R.drawable.cal_dot_done;
                }
                imageView.setImageResource(resources);
                l.addView(imageView);

                // The loop index only places dots; the day looked up is end, which moves back one
                // position per dot.
                end = end - 1;
            }
            layout.addView(l);
        }
    }

    /**
     * Adds getSportTime over all rounds; a null workout or one with no rounds gives 0.
     */
    private long sumSportTime(Workout workout) {
        long t = 0;
        if (workout == null) {
            return t;
        }
        for (int i = 0; i < workout.rounds.size(); i++) {
            t += workout.rounds.get(i).getSportTime();
        }
        return t;
    }

    @Override
    public void onRefresh() {
        updateWeightText();
        if (activity instanceof WeightChartFragment.RefreshListener) {
            ((WeightChartFragment.RefreshListener) activity).onRefresh();
        }
    }


    /**
     * Loads a GMT window from the first day of the month two months before selectedDate's month to
     * the first day four months after that start. A day in the fifth month gives the first of the
     * third month through the first of the seventh.
     */
    void loadWorkouts(long selectedDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        cal.setTimeInMillis(selectedDate);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.MONTH, -2);
        long start = cal.getTimeInMillis();
        cal.add(Calendar.MONTH, 4);
        long end = cal.getTimeInMillis();
        workoutsByDay = WorkoutDao.getWorkoutsInRange(activity, start, end);

        for (int key : workoutsByDay.keySet()) {
            Log.e("---key===", key + "++++");
        }
    }

    /**
     * Titles the grid from R.array.th_month, putting the month first when the "langage_index"
     * preference is 1 and the year first otherwise. Leading cells come from the previous month:
     * monthBeginDay is DAY_OF_WEEK minus 1, so Sunday is 0. A 31-day month starting on Wednesday
     * has 3 leading cells, 34 in all, so 5 rows.
     */
    void buildMonthViewWithWorkouts(long selectedDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        cal.setTimeInMillis(selectedDate);
        //让日期是月初
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        if (AppPrefs.getAppInt(activity, "langage_index", -1) == 1) {

            monthTitle.setText(activity.getResources().getStringArray(R.array.th_month)[cal.get(Calendar.MONTH)] + " " + cal.get(Calendar.YEAR));
        } else {
            monthTitle.setText(cal.get(Calendar.YEAR) + " " + activity.getResources().getStringArray(R.array.th_month)[cal.get(Calendar.MONTH)]);
        }
        long oneMonthBegin = cal.getTimeInMillis();
        int oneMonthMonth = cal.get(Calendar.MONTH);
        int monthBeginDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
        int monthDays = daysInMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
        int allDays = monthBeginDay < 0 ? 7 + 0 : monthBeginDay + 0;
        allDays = allDays + monthDays;
        int totalRows = allDays % 7 == 0 ? allDays / 7 : allDays / 7 + 1;
        calendarRows.removeAllViews();
        int dayRowHeight = weekday0.getWidth();
        for (int i = 0; i < totalRows; i++) {
            LinearLayout rowLayout = new LinearLayout(activity);
            rowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < 7; j++) {
                long timeInMillis;
                // Cell times step a fixed 24 hours from the month's GMT midnight; GMT has no
                // daylight shifts, so every cell lands on a midnight.
                int cellNumber = i * 7 + j;
                if (cellNumber < monthBeginDay) {
                    timeInMillis = (oneMonthBegin - (monthBeginDay - cellNumber) * 24 * 3600 * 1000L);
                } else {
                    timeInMillis = (cellNumber - monthBeginDay) * 24 * 3600 * 1000L + oneMonthBegin;
                }
                Cell date = new Cell(timeInMillis);
                if (timeInMillis == selectedDate) {
                    date.isSelected = true;
                }
                // Attaches the day's workout by cell position when the map has one, so DayCellView
                // can render it.
                if (workoutsByDay != null && workoutsByDay.containsKey(date.position)) {
                    date.workout = workoutsByDay.get(date.position);
                }
                DayCellView dayCellView = new DayCellView(activity, dayRowHeight, dayRowHeight, oneMonthMonth);
                dayCellView.setData(date);
                dayCellView.setOnClickListener(new DayClickListener(this));
                rowLayout.addView(dayCellView);
            }
            calendarRows.addView(rowLayout);
        }
    }

    /**
     * Builds the same grid as buildMonthViewWithWorkouts but attaches no workouts and wires each
     * cell to a CalendarDayClickListener instead.
     */
    void buildMonthView(long selectedDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        cal.setTimeInMillis(selectedDate);
        //让日期是月初
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        if (AppPrefs.getAppInt(activity, "langage_index", -1) == 1) {
            monthTitle.setText(activity.getResources().getStringArray(R.array.th_month)[cal.get(Calendar.MONTH)] + " " + cal.get(Calendar.YEAR));
        } else {
            monthTitle.setText(cal.get(Calendar.YEAR) + " " + activity.getResources().getStringArray(R.array.th_month)[cal.get(Calendar.MONTH)]);
        }
        long oneMonthBegin = cal.getTimeInMillis();
        int oneMonthMonth = cal.get(Calendar.MONTH);
        int monthBeginDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
        int monthDays = daysInMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
        int allDays = monthBeginDay < 0 ? 7 + 0 : monthBeginDay + 0;
        allDays = allDays + monthDays;

        int totalRows = (allDays % 7) == 0 ? allDays / 7 : allDays / 7 + 1;

        calendarRows.removeAllViews();
        int dayRowHeight = weekday0.getWidth();
        for (int i = 0; i < totalRows; i++) {
            LinearLayout rowLayout = new LinearLayout(activity);
            rowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < 7; j++) {
                long timeInMillis;
                int cellNumber = i * 7 + j;
                if (cellNumber < monthBeginDay) {
                    timeInMillis = (oneMonthBegin - (monthBeginDay - cellNumber) * 24 * 3600 * 1000L);
                } else {
                    timeInMillis = (cellNumber - monthBeginDay) * 24 * 3600 * 1000L + oneMonthBegin;
                }

                Cell date = new Cell(timeInMillis);
                if (timeInMillis == selectedDate) {
                    date.isSelected = true;
                }
                DayCellView dayCellView = new DayCellView(activity, dayRowHeight, dayRowHeight, oneMonthMonth);
                dayCellView.setData(date);
                dayCellView.setOnClickListener(new CalendarDayClickListener(this));
                rowLayout.addView(dayCellView);
            }
            calendarRows.addView(rowLayout);
        }

    }

    /**
     * month is 0-based, as from Calendar.MONTH. February gets 29 days for years divisible by 4 but
     * not by 100, and for years divisible by 400.
     */
    private int daysInMonth(int year, int month) {
        int[] daysInMonths = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        if (month == 1) {
            if ((year % 4) == 0 && (year % 100) != 0 || (year % 400) == 0) {// 验证是否为闰年
                return daysInMonths[month] + 1;
            } else {
                return daysInMonths[month];
            }
        } else {
            return daysInMonths[month];
        }
    }

    /**
     * Collects the distinct round types as keys, each mapped to itself. A null workout gives null,
     * while a workout without rounds gives an empty map.
     */
    private HashMap<Integer, Integer> getRoundTypes(Workout workout) {
        if (workout == null) {
            return null;
        }
        HashMap<Integer, Integer> map = new HashMap<>();
        for (int i = 0; i < workout.rounds.size(); i++) {
            Round round = workout.rounds.get(i);
            map.put(round.type, round.type);
        }
        return map;
    }
}
