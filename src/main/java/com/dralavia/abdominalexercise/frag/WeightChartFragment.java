/*
 * Fragment that charts a year of body-weight records as a line with an average line, and shows
 * current, heaviest and lightest weight texts plus the saved height. onCreateView finds the views
 * and calls setupViews, which also runs on each onResume and rebuilds the chart through
 * refreshChart. refreshChart styles a new CombinedChart and calls loadData, which builds month
 * labels and one x value per day of currentDate's year, sets the scroll target, then queues a
 * ChartDataLoader on a single background thread with a DataReadyListener. buildChartData reads the
 * year's records, fills the shared fields firstIndex, lastIndex, maxWeight, minWeight and
 * latestWeight, and fits the left axis range. Dialog callbacks write weight, height and units to
 * AppPrefs or UserStatsDao, then call notifyRefresh and refreshChart.
 */
package com.dralavia.abdominalexercise.frag;

import com.dralavia.abdominalexercise.R;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxisLabel;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.cylalor.thirtydaylib.views.TipDialogBuilder;
import com.dralavia.abdominalexercise.dialog.weightsetdialog.WeightSetDialog;
import com.dralavia.abdominalexercise.dialog.weightsetdialog.WeightUnits;
import com.dralavia.abdominalexercise.model.UserStatusVo;
import com.dralavia.abdominalexercise.utils.CrashReporter;
import com.dralavia.abdominalexercise.utils.LocaleUtils;
import com.dralavia.abdominalexercise.utils.UnitConverter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppPrefs;
import unnamed.DateUtils;
import unnamed.InputWeightHeightDialog;
import unnamed.UserStatsDao;

/**
 * The dialog callbacks below store their input through AppPrefs or UserStatsDao; those that change
 * what is shown then rebuild the chart.
 */
public class WeightChartFragment extends Fragment implements View.OnClickListener, WeightSetDialog.WeightSetListener, InputWeightHeightDialog.InputListener {
   /**
    * Set to true in onDestroy and not reset anywhere in this class.
    */
   public boolean destroyed = false;
   Activity activity;
   private View rootView;
   CombinedChart chart;
   private Button heightButton;
   private TextView heightText;
   private LinearLayout chartContainer;
   private LinearLayout defaultLayout;
   private LinearLayout alternateLayout;
   private TextView firstWeightText;
   private TextView secondWeightText;
   private TextView thirdWeightText;
   private TextView firstWeightTextAlt;
   private TextView secondWeightTextAlt;
   private TextView thirdWeightTextAlt;
   private View actionView;
   private TextView weightUnitText;
   /**
    * Told through notifyRefresh after weight, height or unit changes; may be null, in which case
    * nothing is notified.
    */
   WeightChartFragment.RefreshListener refreshListener;
   /**
    * Day index of the last saved weight, set in onWeightSaved from getDayIndex and reset to 0 in
    * onDestroy.
    */
   int selectedIndex = 0;
   // Unit 1: kilograms, unit 0: pounds
   private final double defaultMinKg = 30.0D;
   private final double defaultMaxKg = 230.0D;
   private final double defaultAverageKg = 130.0D;
   private final double defaultMinLb = 66.0D;
   private final double defaultMaxLb = 507.0D;
   private final double defaultAverageLb = 287.0D;
   /**
    * Hard limits for the left axis when the year has records; the default values above are used
    * only when it has none.
    */
   private final double minKg = 19.0D;
   private final double maxKg = 997.9D;
   private final double minLb = 44.0D;
   private final double maxLb = 2200.0D;
   /**
    * Unit seen when the view was created or last reloaded; cancel compares it with AppPrefs so it
    * reloads only when the unit really changed.
    */
   private int weightUnit;
   /**
    * Day indexes of the first and last positive weights in the shown year, or -1 when there are
    * none; rebuilt by each buildChartData.
    */
   int firstIndex = -1;
   int lastIndex = -1;
   /**
    * Highest and lowest positive stored weights of the year, kept before unit conversion;
    * minWeight falls back to 0 when none were found.
    */
   double maxWeight = 0.0D;
   double minWeight = Double.MAX_VALUE;
   /**
    * Latest weight from UserStatsDao, re-read on every buildChartData.
    */
   double latestWeight = 0.0D;
   /**
    * One background thread, so queued chart loads run one at a time in submission order.
    */
   private ExecutorService executor;
   /**
    * Start of the day whose year the chart shows; refreshChart sets it to today and onWeightSaved
    * to the saved record's date.
    */
   long currentDate;
   private int counter = 0;

   public WeightChartFragment() {
      this.executor = Executors.newSingleThreadExecutor();
   }

   /**
    * Calls onTopEdge() on the chart's scroll listener when value lies beyond the chart's current
    * scroll target, and onBottomEdge() otherwise. Nothing happens when no listener is set.
    */
   void notifyScrollDirection(int value) {
      if (this.chart.getScrollToValue() < value) {
         if (this.chart.getOnChartScrollListener() != null) {
            this.chart.getOnChartScrollListener().onTopEdge();
         }
      } else if (this.chart.getOnChartScrollListener() != null) {
         this.chart.getOnChartScrollListener().onBottomEdge();
      }
   }

   public static WeightChartFragment newInstance() {
      return new WeightChartFragment();
   }

   /**
    * Runs from onCreateView and onResume; it returns early when detached because refreshChart and
    * the formatters need the activity and resources.
    */
   private void setupViews() {
      if (!this.isAdded()) {
         return;
      }

      // Only one of the two weight-text layouts is visible at a time, chosen by locale.
      if (LocaleUtils.isRightToLeft(this.getActivity())) {
         this.defaultLayout.setVisibility(View.GONE);
         this.alternateLayout.setVisibility(View.VISIBLE);
      } else {
         this.defaultLayout.setVisibility(View.VISIBLE);
         this.alternateLayout.setVisibility(View.GONE);
      }

      // The chart is rebuilt before the listeners are attached, so a fresh chart is in place on
      // every resume.
      this.refreshChart();
      this.actionView.setOnClickListener(new WeightClickListener(this));
      this.heightText.setText(this.formatHeight(AppPrefs.getLastInputHeight(this.activity)));
      this.heightButton.setOnClickListener(new TipToggleListener(this));
   }

   final void notifyRefresh() {
      if (this.getRefreshListener() != null) {
         this.getRefreshListener().onRefresh();
      }
   }

   /**
    * Saves the last entered weight and height from AppPrefs as the record for the start of today,
    * returning the DAO's result; callers must update AppPrefs first.
    */
   private boolean saveTodayStats() {
      double weight = AppPrefs.getLastInputWeight(this.activity);
      double height = AppPrefs.getLastInputHeight(this.activity);
      long today = DateUtils.getDayStart(System.currentTimeMillis());
      return UserStatsDao.saveStatsWithoutNote(this.activity, today, weight, height);
   }

   /**
    * Hides the soft keyboard, then opens InputWeightHeightDialog prefilled with both units, the
    * latest weight and the last height, with this fragment as its listener and index 1
    * preselected.
    */
   final void showInputDialog() {
      try {
         ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.rootView.getWindowToken(), 0);
         InputWeightHeightDialog dialog = new InputWeightHeightDialog();
         dialog.setup(AppPrefs.getWeightUnit(this.activity), UserStatsDao.getLatestWeight(this.getActivity()), AppPrefs.getHeightUnit(this.activity), AppPrefs.getLastInputHeight(this.activity), this, this.activity.getString(R.string.weight_height_tip));
         dialog.setSelectedIndex(1);
         dialog.show(((AppCompatActivity)this.activity).getSupportFragmentManager(), "InputWeightHeightDialog");
      } catch (IllegalStateException e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onDestroy() {
      this.destroyed = true;
      this.selectedIndex = 0;
      super.onDestroy();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.setupViews();
   }

   /**
    * Reloads the chart for currentDate with a ResetScrollCallback only if the unit in AppPrefs
    * differs from the one last seen, and remembers the new unit.
    */
   @Override
   public void cancel() {
      if (this.weightUnit != AppPrefs.getWeightUnit(this.activity)) {
         this.weightUnit = AppPrefs.getWeightUnit(this.activity);
         this.loadData(this.currentDate, new ResetScrollCallback(this));
      }
   }

   /**
    * Centres the viewport on x value position - 15, so the requested day ends up 15 x units right
    * of centre; for position 100 the centre is 85. Does nothing before a chart exists.
    */
   public void scrollToPosition(int position) {
      BarLineChartBase chartBase = this.chart;
      if (chartBase != null) {
         float[] points = new float[]{position - 15, 0.0F};
         chartBase.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(points);
         this.chart.getViewPortHandler().centerViewPort(points, this.chart);
      }
   }

   @Override
   public void onClick(View view) {
      view.getId();
   }

   public WeightChartFragment.RefreshListener getRefreshListener() {
      return this.refreshListener;
   }

   /**
    * Creates a new CombinedChart on every call and swaps it into the container, so no settings or
    * listeners from the previous chart carry over; it then styles the axes and loads data for
    * today.
    */
   public void refreshChart() {
      this.heightText.setText(this.formatHeight(AppPrefs.getLastInputHeight(this.activity)));
      this.chart = new CombinedChart(this.activity);
      this.chartContainer.removeAllViews();
      this.chartContainer.addView(this.chart);
      this.chart.getLegend().setEnabled(false);
      this.chart.setNoDataText(this.getString(R.string.chart_no_data));
      // -1 is opaque white (0xFFFFFFFF), used for the chart and its grid background.
      this.chart.setBackgroundColor(-1);
      this.chart.setDrawGridBackground(true);
      this.chart.setHighlightIndicatorEnabled(true);
      this.chart.setDoubleTapToZoomEnabled(false);
      this.chart.setGridBackgroundColor(-1);
      this.chart.setScaleEnabled(false);
      this.chart.setHighlightIndicatorEnabled(true);
      this.chart.getLegend().setEnabled(false);
      this.chart.setDescription("");
      this.chart.getXAxis().setAxisTitle(this.getContext().getString(R.string.chart_x_title));
      this.chart.setClearHighlightWhenDrag(false);
      this.chart.setTextSize(this.getResources().getDimension(R.dimen.chart_text_size));
      this.chart.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
      this.chart.setDrawScrollXHighlightLine(false);
      this.chart.getAxisLeft().setValueFormatter(new FloatLabelFormatter(this));
      // Lines are drawn after the other kinds so they sit on top; buildChartData supplies only
      // line data.
      this.chart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER});
      this.chart.setOnChartScrollListener(new ChartSwipeListener(this));
      this.chart.getAxisRight().setEnabled(false);
      YAxis axisLeft = this.chart.getAxisLeft();
      axisLeft.setDrawGridLines(true);
      axisLeft.setDrawAxisLine(true);
      axisLeft.setAxisLineColor(Color.parseColor("#979797"));
      axisLeft.setAxisLineWidth(1.0F);
      axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
      axisLeft.setGridColor(this.getResources().getColor(R.color.chart_grid));
      // Placeholder bounds; buildChartData sets its own axis minimum and maximum over these.
      axisLeft.setAxisMaxValue(50.0F);
      axisLeft.setAxisMinValue(20.0F);
      axisLeft.setStartAtZero(false);
      axisLeft.setLabelCount(10);
      axisLeft.setXOffset(8.0F);
      axisLeft.setDrawLabels(true);
      axisLeft.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
      axisLeft.setTextColor(this.getResources().getColor(R.color.chart_text));
      axisLeft.setTextSize(12.0F);
      axisLeft.setGridLineWidth(0.5F);
      XAxis xAxis = this.chart.getXAxis();
      xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
      xAxis.setDrawAxisLine(true);
      xAxis.setAxisLineColor(Color.parseColor("#979797"));
      xAxis.setAxisLineWidth(1.0F);
      xAxis.setDrawGridLines(true);
      xAxis.setGridColor(this.getResources().getColor(R.color.chart_grid));
      xAxis.setSpaceBetweenLabels(1);
      xAxis.setTextSize((float)this.getResources().getDimensionPixelSize(R.dimen.chart_text_size));
      xAxis.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
      xAxis.setTextColor(this.getResources().getColor(R.color.chart_text));
      xAxis.setLabelLineColor(this.getResources().getColor(R.color.chart_grid));
      // currentDate is reset to today here, so each refresh shows the current year.
      this.currentDate = DateUtils.getDayStart(System.currentTimeMillis());
      this.loadData(this.currentDate, new GoalLineUpdater(this));
   }

   // Index of the given day on the chart's x axis, counted from the start of the displayed year
   int getDayIndex(long date) {
      long time = DateUtils.getDayStart(date);
      Log.e("--date=", new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)));
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(this.getFirstDayOfYear(time));
      calendar.add(Calendar.MONTH, 1);
      return this.daysBetween(this.startOfYear(this.currentDate), time) + 1;
   }

   /**
    * Returns midnight on January 1 of time's year in the default time zone.
    */
   private long startOfYear(long time) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(time);
      calendar.set(Calendar.MONTH, 0);
      calendar.set(Calendar.DAY_OF_MONTH, 1);
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      return calendar.getTimeInMillis();
   }

   /**
    * Returns midnight at the start of December 31, not the end of that day; loadChartData's loop
    * still includes December 31 because it stops only after passing this instant.
    */
   private long endOfYear(long time) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(time);
      calendar.set(Calendar.MONTH, 11);
      calendar.set(Calendar.DAY_OF_MONTH, 31);
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      return calendar.getTimeInMillis();
   }

   /**
    * DST_OFFSET is read 5 minutes (300000 ms) before time, so an instant exactly
    * at a switch reports the offset of the minutes just before it.
    */
   private long getDstOffset(long time) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(time - 300000L);
      return calendar.get(Calendar.DST_OFFSET);
   }

   @Override
   public void onWeightUnitChanged(int unit) {
      AppPrefs.setWeightUnit(this.activity, unit);
   }

   @Override
   public void onUnitChanged(int unit) {
      AppPrefs.setWeightUnit(this.activity, unit);
      this.notifyRefresh();
      this.refreshChart();
   }

   @Override
   public void onHeightUnitChanged(int unit) {
      AppPrefs.setHeightUnit(this.activity, unit);
   }

   /**
    * Returns midnight on December 1 of the year before time's year, in the default time zone.
    */
   public long getDecemberFirstOfPreviousYear(long time) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(time);
      calendar.add(Calendar.YEAR, -1);
      calendar.set(Calendar.MONTH, 11);
      calendar.set(Calendar.DAY_OF_MONTH, 1);
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      return calendar.getTimeInMillis();
   }

   private void findViews(View view) {
      this.heightButton = (Button)view.findViewById(R.id.bt_chart_edit_height);
      this.heightText = (TextView)view.findViewById(R.id.tv_chart_height);
      this.chartContainer = (LinearLayout)view.findViewById(R.id.ll_chart);
      this.actionView = view.findViewById(R.id.chart_add_weight);
      this.weightUnitText = (TextView)view.findViewById(R.id.tv_chart_weight_unit);
      this.firstWeightText = (TextView)view.findViewById(R.id.tv_weight_current);
      this.secondWeightText = (TextView)view.findViewById(R.id.tv_weight_heaviest);
      this.thirdWeightText = (TextView)view.findViewById(R.id.tv_weight_lightest);
      this.firstWeightTextAlt = (TextView)view.findViewById(R.id.tv_weight_current_alt);
      this.secondWeightTextAlt = (TextView)view.findViewById(R.id.tv_weight_heaviest_alt);
      this.thirdWeightTextAlt = (TextView)view.findViewById(R.id.tv_weight_lightest_alt);
      this.defaultLayout = (LinearLayout)view.findViewById(R.id.ll_weight_texts);
      this.alternateLayout = (LinearLayout)view.findViewById(R.id.ll_weight_texts_alt);
   }

   /**
    * Formats time as a day string in the default time zone with English digits; parseDate reverses
    * it, which daysBetween uses to drop the time of day.
    */
   public String formatDate(long time) {
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
      Date date = new Date();
      date.setTime(time);
      return format.format(date);
   }

   /**
    * A value is stored only when it is greater than zero, so a zero entry keeps the previous one;
    * the prefs must be written before saveTodayStats, which reads them back.
    */
   @Override
   public void onWeightHeightSaved(double weight, double height) {
      if (Double.compare(weight, 0.0D) > 0) {
         AppPrefs.setLastInputWeight(this.activity, (float)weight);
      }

      if (Double.compare(height, 0.0D) > 0) {
         AppPrefs.setLastInputHeight(this.activity, (float)height);
      }

      this.saveTodayStats();
      this.heightText.setText(this.formatHeight(AppPrefs.getLastInputHeight(this.activity)));
      this.notifyRefresh();
      this.refreshChart();
   }

   /**
    * Converts the stored weight with UnitConverter.poundsToUnit for the current unit, formats it
    * with formatDecimal(2, ...), and appends the lbs label for unit 0 or kg otherwise; returns an
    * empty string when detached, since getString needs the fragment attached.
    */
   private String formatWeight(double weight) {
      if (!this.isAdded()) {
         return "";
      }

      int unit = AppPrefs.getWeightUnit(this.activity);
      String text = UnitConverter.formatDecimal(2, UnitConverter.poundsToUnit(weight, unit)) + " ";
      return unit == 0 ? text + this.getString(R.string.chart_unit_lbs) : text + this.getString(R.string.chart_unit_kg);
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      this.activity = activity;
   }

   /**
    * Runs on the main thread and prepares only the x axis and scroll target; the weight data is
    * built later on the executor.
    */
   private void loadChartData(long date, WeightChartFragment.DataReadyListener listener) {
      if (!this.isAdded()) {
         return;
      }

      if (AppPrefs.getWeightUnit(this.activity) == 0) {
         this.weightUnitText.setText(this.activity.getString(R.string.chart_unit_lbs));
      } else {
         this.weightUnitText.setText(this.activity.getString(R.string.chart_unit_kg));
      }

      // The texts read zero in the current unit until setWeightTexts is called again with loaded
      // values.
      this.setWeightTexts(0.0D, 0.0D, 0.0D);
      this.chart.getXAxis().removeAllLabels();
      Calendar start = Calendar.getInstance();
      start.setTimeInMillis(this.startOfYear(date));
      Calendar end = Calendar.getInstance();
      end.setTimeInMillis(this.endOfYear(date));
      SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", this.getResources().getConfiguration().locale);
      SimpleDateFormat dayFormat = new SimpleDateFormat("dd", this.getResources().getConfiguration().locale);
      List<String> xValues = new ArrayList<>();
      List<String> labels = new ArrayList<>();
      int index = 0;

      // One x value per day from January 1 through December 31; each first of a month gets a label
      // at index + 1 to allow for the blank x value added at the front after the loop. Example:
      // February 1 is loop index 31, so its label sits at x 32.
      while (!start.after(end)) {
         if (start.get(Calendar.DAY_OF_MONTH) == 1) {
            XAxisLabel monthLabel = new XAxisLabel(index + 1);
            monthLabel.setLabel(monthFormat.format(start.getTime()));
            monthLabel.setTextColor(this.getResources().getColor(R.color.chart_text));
            monthLabel.setLineColor(this.getResources().getColor(R.color.chart_text));
            this.chart.getXAxis().addLabel(monthLabel);
         }

         xValues.add(dayFormat.format(start.getTime()));
         start.add(Calendar.DAY_OF_MONTH, 1);
         ++index;
      }

      // Blank entries at both ends pad the axis so that day n of the year sits at x index n, the
      // same numbering getDayIndex returns.
      xValues.add(0, "");
      xValues.add("");
      labels.add(0, "");
      labels.add("");
      this.chart.getXAxis().setValues(labels);
      this.getDecemberFirstOfPreviousYear(date);
      long yearStart = this.startOfYear(date);
      long yearEnd = this.endOfYear(date);
      this.chart.getXAxis().removeAllLimitLines();
      // firstDay is January 1 of date's year, so the scroll target is that day's index from
      // getDayIndex, which is 1 when date lies in currentDate's year.
      long firstDay = this.getFirstDayOfYear(date);
      int scrollIndex = firstDay >= yearStart ? this.getDayIndex(firstDay) : this.getDayIndex(this.getFirstDayOfYear(yearEnd));
      this.chart.setScrollToValue(scrollIndex);
      this.chart.notifyDataSetChanged();
      // The load is queued only when an executor exists; ChartDataLoader receives the x values and
      // the listener that runs when the data is ready.
      ExecutorService executor = this.executor;
      if (executor != null) {
         executor.execute(new ChartDataLoader(this, xValues, listener));
      }
   }

   /**
    * Any exception while finding or setting up views is printed and sent through CrashReporter
    * without rethrowing, so the inflated layout is still returned.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.activity = this.getActivity();
      this.rootView = inflater.inflate(R.layout.fragment_weight_chart, null);
      this.weightUnit = AppPrefs.getWeightUnit(this.activity);

      try {
         this.findViews(this.rootView);
         this.setupViews();
      } catch (Exception e) {
         e.printStackTrace();
         CrashReporter.sendCrashReport(this.activity, e, false);
      }

      return this.rootView;
   }

   /**
    * On a parse failure the exception is printed and the current time is returned instead of the
    * parsed date.
    */
   public long parseDate(String text) {
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
      Date date = new Date();

      try {
         date = format.parse(text);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return date.getTime();
   }

   void loadData(long date, WeightChartFragment.DataReadyListener listener) {
      this.loadChartData(date, listener);
   }

   /**
    * vo.weight goes through WeightUnits.kgToLb before it is saved and, when positive, stored as
    * the last input weight. The chart is loaded for the saved date and then rebuilt by
    * refreshChart; the timestamp is written only while attached, since getActivity is null
    * otherwise.
    */
   @Override
   public void onWeightSaved(UserStatusVo vo) {
      long date = vo.date;
      this.selectedIndex = this.getDayIndex(date);
      double weight = WeightUnits.kgToLb(vo.weight);
      UserStatsDao.saveWeight(this.activity, date, weight);
      if (Double.compare(weight, 0.0D) > 0) {
         AppPrefs.setLastInputWeight(this.activity, (float)weight);
      }

      this.currentDate = date;
      this.loadData(this.currentDate, new StartCycleCallback(this));
      this.notifyRefresh();
      this.refreshChart();
      if (!this.isAdded()) {
         return;
      }

      AppPrefs.setLong(this.getActivity(), "last_update_user_status_time", System.currentTimeMillis());
   }

   /**
    * Rather than saving, opens a single-choice lbs/kg dialog whose positions 0 and 1 match the
    * unit codes, with the current unit checked; WeightDialogClickListener receives the chosen
    * date.
    */
   @Override
   public void onDateSaved(Date date) {
      String[] units = new String[]{this.activity.getString(R.string.chart_unit_lbs), this.activity.getString(R.string.chart_unit_kg)};
      int checked = AppPrefs.getWeightUnit(this.activity) != 0 ? 1 : 0;
      AlertDialog.Builder builder = new TipDialogBuilder(this.activity);
      builder.setTitle(this.getActivity().getString(R.string.weight_unit_title));
      builder.setSingleChoiceItems(units, checked, new WeightDialogClickListener(this, date));
      builder.show();
   }

   /**
    * Converts each record's weight to the current unit, builds line entries at their day indexes,
    * and chooses the average line and the left axis range; without records it uses the per-unit
    * defaults.
    */
   CombinedData buildChartData(List<String> xValues) {
      CombinedData chartData = new CombinedData(xValues);
      LineData lineData = new LineData();
      List<Entry> entries = new ArrayList<>();
      // Shared summary fields are reset first so each build starts empty.
      this.firstIndex = -1;
      this.lastIndex = -1;
      this.maxWeight = 0.0D;
      this.minWeight = Double.MAX_VALUE;
      this.latestWeight = UserStatsDao.getLatestWeight(this.activity);
      List<UserStatusVo> statusList = UserStatsDao.getStatsInRange(this.activity, this.startOfYear(this.currentDate), this.endOfYear(this.currentDate));
      double average;
      double axisMax;
      double axisMin;
      if (statusList != null && statusList.size() > 0) {
         double lowest = Double.MAX_VALUE;
         double highest = Double.MIN_VALUE;
         double sum = 0.0D;

         for (UserStatusVo vo : statusList) {
            int index = this.getDayIndex(vo.date);
            double weight = vo.weight;
            double displayWeight = UnitConverter.poundsToUnit(weight, AppPrefs.getWeightUnit(this.activity));
            sum += displayWeight;
            // Only positive weights become chart entries or count toward the indexes and extremes;
            // lastIndex ends as the index of the last positive record in list order.
            if (displayWeight > 0.0D) {
               if (this.firstIndex == -1) {
                  this.firstIndex = index;
               }

               entries.add(new Entry((float)this.roundTwoDecimals(displayWeight), index));
               if (displayWeight > highest) {
                  highest = displayWeight;
               }

               if (displayWeight < lowest) {
                  lowest = displayWeight;
               }

               this.lastIndex = index;
               // maxWeight and minWeight compare the stored weight before conversion, while
               // highest and lowest hold the converted display values.
               if (Double.compare(this.maxWeight, weight) < 0) {
                  this.maxWeight = weight;
               }

               if (Double.compare(weight, this.minWeight) < 0) {
                  this.minWeight = weight;
               }
            }
         }

         average = sum / statusList.size();
         // The range is widened to whole numbers around the extremes; when both round to the same
         // integer it gets half a unit on each side. Example: a single weight of 70.0 gives floor
         // 70 and ceil 70, widened to 69.5 and 70.5.
         double floor = Math.floor(this.roundTwoDecimals(lowest));
         double ceil = Math.ceil(this.roundTwoDecimals(highest));
         if (floor == ceil) {
            floor -= 0.5D;
            ceil += 0.5D;
         } else if (ceil - floor <= 0.5D) {
            if (lowest - floor > ceil - highest) {
               ceil += 0.5D;
            } else {
               floor -= 0.5D;
            }
         }

         // A margin of 10% of the spread is added at both ends, and a bound that still lies within
         // 0.1 of an extreme moves out by another 0.5. Example: lowest 70.0, highest 70.5 gives
         // floor 70, ceil 71, margin 0.05, lower 69.95, which is within 0.1 of 70.0 and becomes
         // 69.45; upper 71.05 stays.
         double margin = (highest - lowest) * 0.1D;
         double upper = ceil + margin;
         double lower = floor - margin;
         if (Double.compare(Math.abs(lower - lowest), 0.1D) < 0) {
            lower -= 0.5D;
         }

         if (Double.compare(Math.abs(upper - highest), 0.1D) < 0) {
            upper += 0.5D;
         }

         // The range is clamped to 44 to 2200 for pounds (unit 0) or 19 to 997.9 for kilograms,
         // and falls back to those limits if the bounds end up crossed.
         int unit = AppPrefs.getWeightUnit(this.activity);
         axisMax = this.maxLb;
         axisMin = this.minLb;
         if (unit == 0) {
            if (lower <= this.minLb) {
               lower = this.minLb;
            }

            if (upper >= this.maxLb) {
               upper = this.maxLb;
            }

            if (!(upper < lower)) {
               axisMin = lower;
               axisMax = upper;
            }
         } else {
            if (lower <= this.minKg) {
               axisMin = this.minKg;
            } else {
               axisMin = lower;
            }

            if (upper >= this.maxKg) {
               axisMax = this.maxKg;
            } else {
               axisMax = upper;
            }

            if (axisMax < axisMin) {
               axisMax = this.maxKg;
               axisMin = this.minKg;
            }
         }
      } else {
         // No records: the axis uses the default range and the average line sits at the default
         // average for the current unit.
         if (AppPrefs.getWeightUnit(this.activity) == 0) {
            average = this.defaultAverageLb;
         } else {
            average = this.defaultAverageKg;
         }

         if (AppPrefs.getWeightUnit(this.activity) == 0) {
            axisMax = this.defaultMaxLb;
            axisMin = this.defaultMinLb;
         } else {
            axisMax = this.defaultMaxKg;
            axisMin = this.defaultMinKg;
         }
      }

      // Leaves minWeight at 0 rather than Double.MAX_VALUE when no positive weight was found.
      if (Double.compare(this.minWeight, Double.MAX_VALUE) == 0) {
         this.minWeight = 0.0D;
      }

      this.setAverageLine((float)average);
      Utils.toList(Utils.computeAxisValues(axisMin, axisMax, 10)).size();
      this.chart.getAxisLeft().setAxisMaxValue((float)axisMax);
      this.chart.getAxisLeft().setAxisMinValue((float)axisMin);
      // Points are drawn as filled circles in the line colour, with straight segments and no value
      // labels.
      LineDataSet dataSet = new LineDataSet(entries, "Line DataSet");
      dataSet.setLocale(Locale.getDefault());
      dataSet.setLabel(this.getDataSetLabel());
      dataSet.setColor(this.getResources().getColor(R.color.chart_line));
      dataSet.setLineWidth(2.0F);
      dataSet.setCircleColor(this.getResources().getColor(R.color.chart_line));
      dataSet.setCircleSize(4.0F);
      dataSet.setDrawCircleHole(false);
      dataSet.setDrawValues(false);
      dataSet.setValueTextSize(10.0F);
      dataSet.setDrawCubic(false);
      dataSet.setCircleColorHole(-1);
      dataSet.setDrawCircles(true);
      dataSet.setFillColor(this.getResources().getColor(R.color.chart_line));
      dataSet.setValueTextColor(Color.rgb(240, 238, 70));
      dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
      dataSet.setDrawFilled(false);
      // -16777216 is opaque black (0xFF000000).
      dataSet.setValueTextColor(-16777216);
      dataSet.setDrawValues(false);
      dataSet.setValueFormatter(new TwoDecimalFormatter(this));
      lineData.addDataSet(dataSet);
      chartData.setData(lineData);
      return chartData;
   }

   /**
    * Returns midnight on January 1 of the year after time's year, in the default time zone.
    */
   public long getFirstDayOfNextYear(long time) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(time);
      calendar.add(Calendar.YEAR, 1);
      calendar.set(Calendar.MONTH, 0);
      calendar.set(Calendar.DAY_OF_MONTH, 1);
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      return calendar.getTimeInMillis();
   }

   /**
    * Mode 4 is BigDecimal.ROUND_HALF_UP, applied to the exact binary value of the double, so 2.675
    * becomes 2.67 because its binary value lies just below 2.675.
    */
   private double roundTwoDecimals(double value) {
      BigDecimal decimal = new BigDecimal(value);
      decimal = decimal.setScale(2, 4);
      return decimal.doubleValue();
   }

   /**
    * Writes the same three values to both the default and the alternate layout, so either can be
    * the visible one.
    */
   void setWeightTexts(double first, double second, double third) {
      this.firstWeightText.setText(this.formatWeight(first));
      this.secondWeightText.setText(this.formatWeight(second));
      this.thirdWeightText.setText(this.formatWeight(third));
      this.firstWeightTextAlt.setText(this.formatWeight(first));
      this.secondWeightTextAlt.setText(this.formatWeight(second));
      this.thirdWeightTextAlt.setText(this.formatWeight(third));
   }

   /**
    * Height unit 3 is shown as whole feet plus inches; any other unit is converted with
    * centimetresToUnit and shown to one decimal with the unit_cm label. Returns an empty string
    * when detached.
    */
   private String formatHeight(double height) {
      if (!this.isAdded()) {
         return "";
      }

      int heightUnit = AppPrefs.getHeightUnit(this.activity);
      String text;
      if (heightUnit == 3) {
         // Feet and inches are shown as two separate values
         Pair<Integer, Double> feetAndInches = UnitConverter.toFeetAndInches(UnitConverter.centimetresToUnit(height, heightUnit));
         int feet = (Integer)feetAndInches.first;
         double inches = (Double)feetAndInches.second;
         String feetText = String.valueOf(feet) + " " + this.getString(R.string.unit_ft);
         String inchText = String.valueOf(inches) + " " + this.getString(R.string.unit_in);
         text = feetText + " " + inchText;
      } else {
         text = UnitConverter.formatDecimal(1, UnitConverter.centimetresToUnit(height, heightUnit)) + " " + this.getString(R.string.unit_cm);
      }

      return text;
   }

   /**
    * Earlier limit lines are removed first so repeated builds leave a single solid average line,
    * drawn behind the data.
    */
   private void setAverageLine(float average) {
      this.chart.getAxisLeft().removeAllLimitLines();
      this.chart.getAxisLeft().setDrawLimitLinesBehindData(true);
      LimitLine averageLine = new LimitLine(average);
      averageLine.disableDashedLine();
      averageLine.setLineColor(Color.parseColor("#B584BD"));
      averageLine.setLineWidth(2.0F);
      this.chart.getAxisLeft().addLimitLine(averageLine);
   }

   /**
    * Returns midnight on January 1 of time's year, in the default time zone.
    */
   public long getFirstDayOfYear(long time) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(time);
      calendar.set(Calendar.MONTH, 0);
      calendar.set(Calendar.DAY_OF_MONTH, 1);
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      return calendar.getTimeInMillis();
   }

   // Whole days between two dates, corrected for a daylight saving change in between
   public int daysBetween(long from, long to) {
      // Both ends are cut to local midnight by formatting to a day string and parsing it back.
      long fromDay = this.parseDate(this.formatDate(from));
      long toDay = this.parseDate(this.formatDate(to));
      // Adding the difference in DST offsets turns the span into whole days; across a spring
      // switch the midnight-to-midnight span is one hour short, and adding the 3600000 ms offset
      // difference restores it.
      long adjusted = toDay + (this.getDstOffset(toDay) - this.getDstOffset(fromDay));
      // Integer division by 86400000 ms drops any leftover partial day; January 1 to January 3
      // gives 172800000 / 86400000 = 2.
      return new BigInteger("" + (adjusted - fromDay)).divide(new BigInteger("86400000")).intValue();
   }

   public void setRefreshListener(WeightChartFragment.RefreshListener listener) {
      this.refreshListener = listener;
   }

   private String getDataSetLabel() {
      return "";
   }

   @Override
   public void onDialogDismissed() {
   }

   /**
    * Passed through loadData to the background ChartDataLoader; GoalLineUpdater,
    * ResetScrollCallback and StartCycleCallback are the implementations handed in here.
    */
   interface DataReadyListener {
      void onDataReady();
   }

   /**
    * Set by the host through setRefreshListener; notifyRefresh calls onRefresh after saves and
    * unit changes.
    */
   public interface RefreshListener {
      void onRefresh();
   }
}
