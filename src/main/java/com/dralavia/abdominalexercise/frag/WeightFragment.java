/*
 * Builds the weight and activity summary screen: totals of workouts, calories and time, a strip of
 * this week's days marked where workouts were recorded, a BMI gauge and value, the stored height
 * and an embedded weight chart. onCreateView binds the views and calls setupWeightView, which adds
 * the chart child fragment, wires the click listeners, queues a stats load and builds the week
 * strip. Totals are read on a single-thread executor by StatsLoadTask and written back on the UI
 * thread by StatsTextUpdater. Entries from InputWeightHeightDialog go to AppPrefs and
 * UserStatsDao, and then the BMI, the chart and the host activity are refreshed.
 */
package com.dralavia.abdominalexercise.frag;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralavia.abdominalexercise.LWHistoryActivity;
import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.utils.TimeUtils;
import com.dralavia.abdominalexercise.utils.UnitConverter;
import com.zj.ui.resultpage.view.BMIView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppPrefs;
import unnamed.DateUtils;
import unnamed.InputWeightHeightDialog;
import unnamed.LocaleUtil;
import unnamed.UserStatsDao;
import unnamed.WorkoutDao;

public class WeightFragment extends BaseFragment implements InputWeightHeightDialog.InputListener, WeightChartFragment.RefreshListener {

    /**
     * Set in onAttach and again in onCreateView; the preference writes, the dialog display and the
     * database calls use it.
     */
    Activity hostActivity;
    /**
     * A single thread means stats loads run one at a time in submission order; the executor is
     * shut down in onDestroyView.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private Handler handler = new Handler();

    private LinearLayout weekDaysLayout;
    private long todayMillis;
    private long weekStartMillis;
    private long weekEndMillis;
    private View historyView;
    private TextView bmiValueText;
    private LinearLayout bmiContainer;
    private TextView weightText;
    private BMIView bmiView;
    private RelativeLayout weightRow;
    private Button editButton;
    private View heightRow;
    private Button chartButton;

    private FragmentManager fragmentManager;
    private WeightChartFragment weightChartFragment;
    private ScrollView scrollView;
    private ViewGroup chartContainer;
    private ViewGroup bottomContainer;
    /**
     * Maps each day of this week up to today, keyed by TimeUtils.daysCeil of that day's time, to
     * its check icon; highlightRecordedDays swaps the icons for keys that have workouts.
     */
    private HashMap<Integer, ImageView> dayViews = new HashMap<>();
    /**
     * Last computed BMI, or 0 when weight or height is missing.
     */
    private double bmi;
    /**
     * Package-visible so StatsLoadTask and StatsTextUpdater can check and fill them.
     */
    TextView workoutsText;
    TextView caloriesText;
    TextView timeText;

    final void openHistory() {
        LWHistoryActivity.start2(getActivity());
    }

    private boolean isWeightUnset() {
        // True when the stored height is below 0.001, which includes a stored 0.
        return Double.compare(AppPrefs.getLastInputHeight(getActivity()), 0.001) < 0;
    }

    private void updateBmiTextVisibility() {
        if (isWeightUnset()) {
            bmiValueText.setVisibility(View.GONE);
        } else {
            bmiValueText.setVisibility(View.VISIBLE);
        }
    }


    final void highlightRecordedDays() {
        // Only days already laid out can be marked; workout keys that are not in dayViews are
        // skipped.
        if (dayViews.size() > 0) {
            for (Integer key : WorkoutDao.getWorkoutsInRange(hostActivity, weekStartMillis, weekEndMillis).keySet()) {
                if (dayViews.containsKey(key)) {
                    ImageView view = dayViews.get(key);
                    view.setImageResource(R.drawable.week_day_done);
                }
            }
        }
    }

    private void refreshChart() {
        if (weightChartFragment != null) {
            weightChartFragment.refreshChart();
        }
    }

    void showInputDialog(int checkedUnit) {
        try {
            // The keyboard is hidden before the dialog opens; any failure here or while showing
            // the dialog is printed and the dialog is not shown.
            InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(hostActivity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
            InputWeightHeightDialog dialog = new InputWeightHeightDialog();
            // The dialog starts from the current weight unit, the latest saved weight, the height
            // unit and the stored height, and reports back through this fragment's InputListener
            // methods.
            dialog.setup(AppPrefs.getWeightUnit(getActivity()),
                    UserStatsDao.getLatestWeight(getActivity()),
                    AppPrefs.getHeightUnit(getActivity()),
                    AppPrefs.getLastInputHeight(getActivity()),
                    this,
                    getString(R.string.weight_height_tip));
            dialog.setSelectedIndex(checkedUnit);
            dialog.show(((AppCompatActivity) hostActivity).getSupportFragmentManager(), "InputWeightHeightDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static WeightFragment newInstance() {
        return new WeightFragment();
    }


    private void notifyListener() {
        // Lets the host activity react to weight changes when it also implements RefreshListener.
        if (hostActivity instanceof WeightChartFragment.RefreshListener) {
            ((WeightChartFragment.RefreshListener) getActivity()).onRefresh();
        }
    }


    private boolean checkAndSaveRecord() {
        double weight = AppPrefs.getLastInputWeight(getActivity());
        double height = AppPrefs.getLastInputHeight(getActivity());
        // Records are stored per day, using the start of today.
        long date_time = DateUtils.getDayStart(System.currentTimeMillis());
        return UserStatsDao.saveStatsWithoutNote(hostActivity, date_time, weight, height);
    }

    private void updateBmi() {
        // Weight comes from the latest saved record, and height comes from preferences.
        double i = UserStatsDao.getLatestWeight(getActivity());
        double h = AppPrefs.getLastInputHeight(getActivity());
        computeBmi(i, h);
    }

    private void updateViewVisibility() {
        if (isWeightUnset()) {
            bmiValueText.setVisibility(View.GONE);

            // INVISIBLE keeps the container's space in the layout while it is hidden, unlike the
            // other two views.
            bmiContainer.setVisibility(View.INVISIBLE);
            bmiView.setVisibility(View.GONE);
        } else {
            bmiValueText.setVisibility(View.VISIBLE);

            bmiContainer.setVisibility(View.VISIBLE);
            bmiView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        // Stops taking new loads when the view goes; onCreateView makes a new executor if this one
        // is shut down.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }

        super.onDestroyView();
    }


    @Override
    public void onRefresh() {
        // Called by the chart fragment; recomputes the BMI from stored values and passes the
        // refresh on to the activity.
        updateBmi();
        updateBmiTextVisibility();
        notifyListener();
    }

    public void setupBmiView() {
        // Sets fully transparent background and unit text colours.
        bmiView.setViewBackGroundColor("#00000000");
        bmiView.setUnitTextColor("#00000000");
        updateBmi();
        updateBmiTextVisibility();
    }

    public void setupWeightView() {
        fragmentManager = getChildFragmentManager();
        // A fresh chart fragment replaces whatever is in chart_container each time the view is
        // built.
        weightChartFragment = WeightChartFragment.newInstance();
        weightChartFragment.setRefreshListener(this);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.chart_container, weightChartFragment, "WeightChartFragment");
        transaction.commit();
        weightRow.setOnClickListener(new RecordsClickListener(this));
        editButton.setOnClickListener(new RecordsButtonListener(this));
        heightRow.setOnClickListener(new EditHeightClickListener(this));

        loadStats();

        String[] days = getResources().getStringArray(R.array.week_day_names);
        todayMillis = DateUtils.getDayStart(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        // Day fields are read in GMT from the day start given by DateUtils.getDayStart.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        calendar.setTimeInMillis(todayMillis);
        // Calendar numbers Sunday as 1, so todayIndex runs from 0 for Sunday to 6 for Saturday.
        // For a Wednesday, DAY_OF_WEEK is 4 and todayIndex is 3, and the step below adds -3 days
        // to reach Sunday.
        int todayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        // move back to the first day (Sunday) of the current week
        int start = 1 - calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DAY_OF_MONTH, start);
        weekStartMillis = calendar.getTimeInMillis();
        // Cleared so a rebuilt view does not keep icons from an earlier layout.
        dayViews.clear();

        for (int i = 0; i < days.length; i++) {
            View dayView = LayoutInflater.from(getActivity()).inflate(R.layout.item_week_day, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            dayView.setLayoutParams(params);

            TextView dayEn = dayView.findViewById(R.id.tv_day_en);
            dayEn.setText(days[i]);
            TextView dayNum = dayView.findViewById(R.id.tv_day_num);
            dayNum.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            ImageView checkIcon = dayView.findViewById(R.id.iv_icon);

            // Days up to today get the open icon and are registered for highlighting, today's
            // number takes the accent colour, and later days get the future icon. For a Wednesday,
            // i from 0 to 3 are registered.
            if (i <= todayIndex) {
                checkIcon.setImageResource(R.drawable.week_day_open);
                dayViews.put(TimeUtils.daysCeil(calendar.getTimeInMillis()), checkIcon);
                if (i == todayIndex) {
                    dayNum.setTextColor(this.getResources().getColor(R.color.weight_accent));
                }
            } else {
                checkIcon.setImageResource(R.drawable.week_day_future);
            }
            weekDaysLayout.addView(dayView);
            // Advances one day per column, so after the loop the calendar is days.length days past
            // Sunday, which becomes weekEndMillis.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        weekDaysLayout.setOnClickListener(new WeekClickListener(this));
        weekEndMillis = calendar.getTimeInMillis();
        // Posted on the main-thread handler to run 300 ms later.
        handler.postDelayed(new DeferredRefreshRunnable(this), 300);
        historyView.setOnClickListener(new EditBmiClickListener(this));
        chartButton.setOnClickListener(new EditHeightButtonListener(this));

        // Created and added before setupBmiView, which sets its colours and BMI value.
        bmiView = new BMIView(getActivity());
        bmiContainer.addView(bmiView);
        setupBmiView();
        weightText.setText(formatWeight(AppPrefs.getLastInputHeight(getActivity())));
    }

    public void scrollToBottom() {
        // Does nothing until bindViews has found all three views.
        if (scrollView == null || chartContainer == null || bottomContainer == null) {
            return;
        }

        scrollView.smoothScrollTo(0, bottomContainer.getBottom());
    }

    public void loadStats() {
        if (isAdded()) {
            // Queued only when the fragment is added, and StatsLoadTask checks that again on the
            // worker thread.
            executor.submit(new StatsLoadTask(this));
        }
    }

    @Override
    public void onWeightHeightSaved(double weight, double height) {
        // A zero or negative value means that field was not entered and leaves the stored value as
        // it was.
        boolean isWeightReady = Double.compare(weight, 0) > 0;
        boolean isHeightReady = Double.compare(height, 0) > 0;
        if (isWeightReady) {
            AppPrefs.setLastInputWeight(hostActivity, (float) weight);
        }
        if (isHeightReady) {
            AppPrefs.setLastInputHeight(hostActivity, (float) height);
        }
        // The BMI here uses the entered weight, not the latest saved record that updateBmi reads.
        if (isWeightReady && isHeightReady) {
            computeBmi(weight, height);
            updateBmiTextVisibility();
        }
        // Saves today's record from the stored values, so a field left empty keeps its earlier
        // value.
        checkAndSaveRecord();
        refreshChart();
        weightText.setText(formatWeight(AppPrefs.getLastInputHeight(getActivity())));
        notifyListener();
    }


    @Override
    public void onWeightUnitChanged(int newUnit) {
        AppPrefs.setWeightUnit(hostActivity, newUnit);
        refreshChart();
        notifyListener();
    }

    @Override
    public void onHeightUnitChanged(int newUnit) {
        AppPrefs.setHeightUnit(hostActivity, newUnit);
        weightText.setText(formatWeight(AppPrefs.getLastInputHeight(getActivity())));
    }

    @Override
    public void onDialogDismissed() {
    }

    private void computeBmi(double weight, double height) {
        // For missing input, the gauge and the text show 0.00 and view visibility is left
        // unchanged.
        if ((weight <= 0) || (height <= 0)) {
            bmi = 0.0D;
            bmiView.setBMIValue(bmi);
            BigDecimal result = new BigDecimal(bmi).setScale(2, RoundingMode.HALF_UP);
            bmiValueText.setText(result.toPlainString());
        } else {
            // pounds to kilograms, centimetres to metres
            double kg = weight / 2.2046226218488;
            double m = height / 100;
            if (m != 0) {
                // For 154 and 175, kg is about 69.85 and m is 1.75, so the BMI is 69.85 / 3.0625,
                // about 22.81, which is shown as 22.81 after HALF_UP rounding to two places.
                bmi = kg / (m * m);
                bmiView.setBMIValue(bmi);
                BigDecimal result = new BigDecimal(bmi).setScale(2, RoundingMode.HALF_UP);
                bmiValueText.setText(result.toPlainString());
            }
            // Shows the BMI views when a height is stored and hides them otherwise.
            updateViewVisibility();
        }
    }

    public void bindViews(View view) {
        workoutsText = view.findViewById(R.id.tv_total_workouts);
        caloriesText = view.findViewById(R.id.tv_total_kcal);
        timeText = view.findViewById(R.id.tv_total_time);
        weekDaysLayout = view.findViewById(R.id.ll_days);
        historyView = view.findViewById(R.id.rl_record_header);
        bmiValueText = view.findViewById(R.id.tv_bmi_value);
        weightText = view.findViewById(R.id.tv_weight);
        bmiContainer = view.findViewById(R.id.ll_bmi_value_unit);
        weightRow = view.findViewById(R.id.rl_record);
        editButton = view.findViewById(R.id.bt_edit_bmi);
        heightRow = view.findViewById(R.id.rl_height);
        chartButton = view.findViewById(R.id.bt_edit_height);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        chartContainer = (ViewGroup) view.findViewById(R.id.chart_container);
        bottomContainer = (ViewGroup) view.findViewById(R.id.bottom_container);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        hostActivity = getActivity();
        // Replaces an executor shut down by an earlier onDestroyView so stats can load again.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        View rootView = null;
        // Right-to-left locales get a separate layout; both layouts must contain the ids that
        // bindViews looks up.
        if (LocaleUtil.isRtl(getActivity())) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_weight_rtl, null);
        } else {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_weight, null);
        }

        // Views must be bound before setupWeightView, which uses them all.
        bindViews(rootView);
        setupWeightView();
        return rootView;
    }

    /**
     * Every caller passes the stored height. Unit 3 is shown as feet plus inches; any other unit
     * goes through UnitConverter.formatDecimal.
     */
    private String formatWeight(double weight) {
        int heightUnit = AppPrefs.getHeightUnit(getActivity());
        // The converted value goes to toFeetAndInches, whose pair gives the whole feet and the
        // remaining inches, each followed by its unit string.
        if (heightUnit == 3) {
            double inch = UnitConverter.centimetresToUnit(weight, heightUnit);
            Pair<Integer, Double> feetPair = UnitConverter.toFeetAndInches(inch);
            int feet = feetPair.first;
            double inches = feetPair.second;
            String feetStr = String.valueOf(feet) + ' ' + this.getString(R.string.unit_ft);
            String inchStr = String.valueOf(inches) + ' ' + this.getString(R.string.unit_in);
            return feetStr + ' ' + inchStr;
        } else {
            // Formatted to one decimal place through formatDecimal and labelled with the unit_cm
            // string.
            double cm = UnitConverter.centimetresToUnit(weight, heightUnit);
            return UnitConverter.formatDecimal(1, cm) + ' ' + getString(R.string.unit_cm);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = activity;
    }
}
