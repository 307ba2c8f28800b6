/*
 * Shows a month calendar of workout history above a list of weekly summaries. setupContent fills
 * the weekday headers, records the start of today, schedules a refresh task on the handler, waits
 * for layout before drawing, wires the month title and previous/next buttons, and starts a
 * WorkoutHistoryLoader thread for the weekly list. refresh fills workoutsByDay for the months
 * around today and then messages the handler; renderCalendar reads that map, while
 * renderCalendarPlain draws the same grid without it. Both hardware back and the up arrow log an
 * event and return to the main screen.
 */
package com.dralavia.abdominalexercise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralavia.abdominalexercise.model.Cell;
import com.dralavia.abdominalexercise.model.WeekWorkoutsVo;
import com.dralavia.abdominalexercise.model.Workout;
import com.dralavia.abdominalexercise.utils.CalorieUtils;
import com.dralavia.abdominalexercise.utils.LocaleUtils;
import com.dralavia.abdominalexercise.view.DayCellView;
import com.dralavia.abdominalexercise.view.LinearLayoutForListView;
import com.obrobex.firebase_analytics.EventLogger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import unnamed.AppPrefs;
import unnamed.CalendarDialogFragment;
import unnamed.DateUtils;
import unnamed.BaseListAdapter;
import unnamed.WorkoutDao;

public class LWHistoryActivity extends ToolbarActivity
{
	/**
	 * Month titles use a four-digit year, a slash and a two-digit month; the English locale keeps
	 * the digits the same whatever the device language.
	 */
	public static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy/MM", Locale.ENGLISH);
	TextView sundayLabel;
	long today;
	long selectedTime = 0;
	private LinearLayout calendarContainer;
	private TextView monthTitle;
	private TextView mondayLabel;
	private TextView tuesdayLabel;
	private TextView wednesdayLabel;
	private TextView thursdayLabel;
	private TextView fridayLabel;
	private TextView saturdayLabel;
	/**
	 * Workouts keyed by the position each Cell computes; it is null until loadWorkouts runs, and
	 * renderCalendar needs it loaded first.
	 */
	private Map<Integer, Workout> workoutsByDay;
	private ImageView prevMonthButton;
	private ImageView nextMonthButton;
	public static SimpleDateFormat dateFormat = null;
	private final int offset = 0;
	private LinearLayoutForListView weeksList;
	private BaseListAdapter<WeekWorkoutsVo> weeksAdapter;
	private Handler mHandler = new HistoryMessageHandler(this);

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_workout_history;
	}

	@Override
	public void setupActionBar()
	{
		getSupportActionBar().setTitle(getResources().getString(R.string.history));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	public void bindViews()
	{
		calendarContainer = (LinearLayout) findViewById(R.id.calendar_container);
		monthTitle = (TextView) findViewById(R.id.calendar_month);
		sundayLabel = (TextView) findViewById(R.id.calendar_sunday);
		mondayLabel = (TextView) findViewById(R.id.calendar_monday);
		tuesdayLabel = (TextView) findViewById(R.id.calendar_tuesday);
		wednesdayLabel = (TextView) findViewById(R.id.calendar_wednesday);
		thursdayLabel = (TextView) findViewById(R.id.calendar_thursday);
		fridayLabel = (TextView) findViewById(R.id.calendar_friday);
		saturdayLabel = (TextView) findViewById(R.id.calendar_saturday);

		prevMonthButton = (ImageView) findViewById(R.id.calendar_prev);
		nextMonthButton = (ImageView) findViewById(R.id.calendar_next);

		weeksList = (LinearLayoutForListView) findViewById(R.id.weeks);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		bindViews();
		setupContent();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the back key is intercepted; returning true stops the default back handling, and
		// openMainTab finishes this screen itself.
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				EventLogger.logEvent(this, "LWHistoryActivity-点击返回-硬件返回");
				openMainTab();
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// The toolbar up arrow takes the same path as hardware back; only the logged event
			// name differs.
			case android.R.id.home:
				EventLogger.logEvent(this, "LWHistoryActivity-点击返回-左上角");
				openMainTab();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void setupContent()
	{
		// The array is read from index 0 as Sunday, matching the Sunday-first columns that
		// renderCalendar builds.
		String[] weekdays = this.getResources().getStringArray(R.array.dday);
		this.sundayLabel.setText(weekdays[0]);
		this.mondayLabel.setText(weekdays[1]);
		this.tuesdayLabel.setText(weekdays[2]);
		this.wednesdayLabel.setText(weekdays[3]);
		this.thursdayLabel.setText(weekdays[4]);
		this.fridayLabel.setText(weekdays[5]);
		this.saturdayLabel.setText(weekdays[6]);

		// refresh uses this day start to choose which months of workouts to load.
		today = DateUtils.getDayStart(System.currentTimeMillis());
		// The refresh task runs on the handler 300 ms later, after the rest of this synchronous
		// setup has returned.
		mHandler.postDelayed(new LWHistoryRefreshTask(this), 300);

		// 绘制日历，需要布局完成之后才能拿到日历宽度，所以添加onGlobalLayout事件
		sundayLabel.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));

		monthTitle.setOnClickListener(new LWHistoryCurrentMonthListener(this));

		prevMonthButton.setOnClickListener(new LWHistoryPrevMonthListener(this));

		nextMonthButton.setOnClickListener(new LWHistoryNextMonthListener(this));

		// Weekly summaries load off the main thread, independently of the delayed calendar
		// refresh, so the two may finish in either order.
		new Thread(new WorkoutHistoryLoader(this)).start();
	}

	/**
	 * Builds the grid for the month containing time: whole Sunday-first weeks from the week
	 * holding the 1st to the week holding the last day. Each cell is a square as wide as the
	 * Sunday header, is marked selected when its midnight equals time, and gets its workout from
	 * workoutsByDay when the map has that cell's position.
	 */
	final void renderCalendar(long time)
	{
		Calendar calendar = Calendar.getInstance();

		// Days and weekdays are taken in UTC, so stepping a fixed 86,400,000 ms per day never
		// drifts across daylight-saving changes.
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		calendar.setTimeInMillis(time);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		// 设置月份标题
		monthTitle.setText(monthFormat.format(calendar.getTime()));

		// 得到当月第一天是星期几
		long monthBeginTime = calendar.getTimeInMillis(); // 得到当月第一天
		int currentMonth = calendar.get(Calendar.MONTH);
		// Calendar numbers Sunday as 1, so after subtracting one this is the count of leading
		// cells from the previous month in a Sunday-first row.
		int beginWeek = calendar.get(Calendar.DAY_OF_WEEK); // 1-7
		beginWeek -= 1; // 0-6

		// 计算当月天数
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int days = DateUtils.getDaysInMonth(year, month);

		if (beginWeek < 0)
		{
			beginWeek = 7;
		} else
		{
			beginWeek += offset;
		}

		int totalDays = days + beginWeek;
		// Ceiling division: a 31-day month starting on a Wednesday has 3 leading cells, 34 in
		// total, so 5 rows; a 28-day month starting on a Sunday fills exactly 4.
		int totalWeeks = totalDays % 7 == 0 ? totalDays / 7 : totalDays / 7 + 1;
		// Old rows are removed so that drawing another month replaces the grid instead of
		// appending to it.
		calendarContainer.removeAllViews();
		int cellWidth = sundayLabel.getWidth();

		for (int i = 0; i < totalWeeks; i++)
		{
			LinearLayout row = new LinearLayout(this);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			row.setLayoutParams(layoutParams);
			row.setOrientation(LinearLayout.HORIZONTAL);

			for (int j = 0; j < 7; j++)
			{
				int pos = i * 7 + j;

				long cellTime;
				if (pos < beginWeek)
				{
					// Leading cells count backwards from the 1st: with beginWeek 3, position 0 is
					// three days before it and position 2 is the day before.
					cellTime = monthBeginTime - (beginWeek - pos) * 86400000L;
				} else
				{
					// Position beginWeek is the 1st itself; positions past the month's last day
					// run into the next month, and every cell view also receives currentMonth, the
					// month being shown.
					cellTime = monthBeginTime + (pos - beginWeek) * 86400000L;
				}

				Cell cell = new Cell(cellTime);
				// This is an exact millisecond match, so a time that is not a UTC midnight selects
				// no cell.
				if (cellTime == time)
				{
					cell.isSelected = true;
				}
				// Days with no entry in the map keep the Cell's default workout.
				if (workoutsByDay.containsKey(cell.position))
				{
					cell.workout = workoutsByDay.get(cell.position);
				}
				DayCellView cellView = new DayCellView(this, cellWidth, cellWidth, currentMonth);
				cellView.setData(cell);
				row.addView(cellView);
			}

			calendarContainer.addView(row);
		}

	}

	/**
	 * Renders the calendar grid without workout data.
	 */
	final void renderCalendarPlain(long time)
	{

		// Uses the same grid arithmetic as renderCalendar, so both draw identical layouts, but it
		// skips the workoutsByDay lookup and so can run before that map is loaded.
		Calendar calendar = Calendar.getInstance();

		calendar.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		calendar.setTimeInMillis(time);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		// 设置月份标题
		monthTitle.setText(monthFormat.format(calendar.getTime()));

		// 得到当月第一天是星期几
		long monthBeginTime = calendar.getTimeInMillis(); // 得到当月第一天
		int currentMonth = calendar.get(Calendar.MONTH);
		int beginWeek = calendar.get(Calendar.DAY_OF_WEEK); // 1-7
		beginWeek -= 1; // 0-6

		// 计算当月天数
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int days = DateUtils.getDaysInMonth(year, month);

		if (beginWeek < 0)
		{
			beginWeek = 7;
		} else
		{
			beginWeek += offset;
		}

		int totalDays = days + beginWeek;
		int totalWeeks = totalDays % 7 == 0 ? totalDays / 7 : totalDays / 7 + 1;
		calendarContainer.removeAllViews();
		int cellWidth = sundayLabel.getWidth();

		for (int i = 0; i < totalWeeks; i++)
		{
			LinearLayout row = new LinearLayout(this);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			row.setLayoutParams(layoutParams);
			row.setOrientation(LinearLayout.HORIZONTAL);

			for (int j = 0; j < 7; j++)
			{
				int pos = i * 7 + j;

				long cellTime;
				if (pos < beginWeek)
				{
					cellTime = monthBeginTime - (beginWeek - pos) * 86400000L;
				} else
				{
					cellTime = monthBeginTime + (pos - beginWeek) * 86400000L;
				}

				Cell cell = new Cell(cellTime);
				if (cellTime == time)
				{
					cell.isSelected = true;
				}

				DayCellView cellView = new DayCellView(this, cellWidth, cellWidth, currentMonth);
				cellView.setData(cell);
				row.addView(cellView);
			}

			calendarContainer.addView(row);
		}
	}

	/**
	 * Shows {@link CalendarDialogFragment}.
	 */
	public void showDatePicker()
	{
		// Any exception from creating or showing the dialog is printed and swallowed, so a failure
		// leaves the history screen as it was.
		try
		{
			CalendarDialogFragment newFragment = new CalendarDialogFragment();
			newFragment.setListener(new LWHistoryUpdateListener(this));
			newFragment.show(this.getSupportFragmentManager(), "DialogFragment");
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Formats given UTC millisecond to &lt;short date&gt; format.
	 */
	private String formatDate(long timeInMillis)
	{
		// Uses the same UTC calendar as the grid, so a cell's midnight formats as that cell's own
		// day.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		calendar.setTimeInMillis(timeInMillis);
		// The format is rebuilt on every call from the saved language index (-1 when none is
		// saved) and stored in the shared static field, so the text follows the language set at
		// call time.
		dateFormat = LocaleUtils.getShortDateFormat(LocaleUtils.applyLanguage(this, AppPrefs.getAppInt(this, "langage_index", -1)));
		return dateFormat.format(calendar.getTime());
	}

	/**
	 * Formats given date range as &lt;short date&gt; - &lt;short date&gt;.
	 */
	final String formatRange(long startDate, long endDate)
	{
		return String.format("%s - %s", formatDate(startDate), formatDate(endDate));
	}

	/**
	 * Format calories amount.
	 */
	final String formatCalories(long calories)
	{
		// The raw value is converted by CalorieUtils and rounded to the nearest whole number
		// before the unit text is appended.
		calories = Math.round(CalorieUtils.calculateCalories(this, calories));
		return calories + " " + getString(R.string.cal);
	}

	/**
	 * Turns milliseconds into [h:]mm:ss, dropping partial seconds: 3,725,000 ms gives 1:02:05 and
	 * 125,000 ms gives 02:05. Hours appear only when nonzero and are not padded.
	 */
	final String formatDuration(long duration)
	{
		duration = duration / 1000;
		long hours = duration / 3600;
		StringBuilder formatted = new StringBuilder();
		if (hours > 0)
		{
			formatted.append(hours).append(":");
			duration = duration % 3600;
		}

		long minutes = duration / 60;
		duration = duration % 60;
		formatted.append(String.format(Locale.ENGLISH, "%02d:%02d", minutes, duration));
		return formatted.toString();
	}

	/**
	 * Whole minutes, rounded up, with the minute unit.
	 */
	final String toMinutes(long duration)
	{
		// Rounds up to whole minutes: 60,000 ms gives 1 and 60,001 ms gives 2; zero stays 0 and,
		// like 1, takes the singular unit.
		long minutes = duration % 60000 == 0 ? duration / 60000 : duration / 60000 + 1;
		return minutes + " " + getString(minutes > 1 ? R.string.mins : R.string.min);
	}

	/**
	 * A convenient way to launch this activity.
	 */
	public static void start2(Activity from)
	{
		Intent intent = new Intent(from, LWHistoryActivity.class);
		from.startActivity(intent);
		// The calling activity is finished, so back from this screen does not return to it.
		from.finish();
	}

	/**
	 * Loads the months around today and only then sends message 0, so whatever handles that
	 * message finds workoutsByDay already assigned.
	 */
	final void refresh()
	{
		loadWorkouts(today);
		mHandler.sendEmptyMessage(0);
	}

	private void loadWorkouts(long time)
	{
		// Computed in UTC like the grid. The window runs from the 1st two months before the month
		// of time to the 1st two months after it; for a mid-month time this spans the two previous
		// months, the current month and the next.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		calendar.setTimeInMillis(time);
		calendar.set(Calendar.DATE, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		// rewind 2 months
		calendar.add(Calendar.MONTH, -2);
		long begin = calendar.getTimeInMillis();

		// fast forward 2 months
		calendar.add(Calendar.MONTH, +2 + 2);
		long end = calendar.getTimeInMillis();

		// Each call replaces the whole map.
		workoutsByDay = WorkoutDao.getWorkoutsInRange(this, begin, end);
	}

	void showWeeks(List<WeekWorkoutsVo> weeks)
	{
		// A new adapter is built on every call, with this activity passed as both the first and
		// the second argument; since it sets views, it must run on the UI thread.
		weeksAdapter = new WeekWorkoutAdapter(this, this, weeks, R.layout.item_weekly);
		weeksList.setAdapter(weeksAdapter);
	}

	/**
	 * Opens the main screen on tab 1.
	 */
	private void openMainTab()
	{
		// The main screen opens on tab 1 through the tab extra, and finishing afterwards keeps
		// this screen from coming back on back.
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("tab", 1);
		this.startActivity(intent);
		finish();
	}

}
