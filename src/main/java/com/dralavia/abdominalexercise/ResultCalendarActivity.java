/*
 * Shows a result calendar under a toolbar with a month title. The title starts at the current
 * month and follows each date the calendar fragment reports through onDateSelected. After a
 * restore, the fragment is taken back from the fragment manager by tag; otherwise a new one is
 * created, and either way it is placed in the container. The back key closes the screen.
 */
package com.dralavia.abdominalexercise;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralavia.abdominalexercise.frag.CalendarFragment;
import com.dralavia.abdominalexercise.utils.FragmentUtils;

import java.util.Calendar;
import java.util.TimeZone;

import unnamed.DateUtils;

public class ResultCalendarActivity extends ToolbarActivity implements CalendarFragment.OnDaySelectedListener {

    private TextView monthText;
    private FloatingActionButton fabButton;

    /**
     * Reads the timestamp in GMT and moves it to the first of its month at midnight; only the
     * month and year reach the title. Any instant in the same GMT month gives the same text, e.g.
     * month index 2 picks the third th_month entry.
     */
    private void updateMonthTitle(long maxTimeInMillis) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        instance.setTimeInMillis(maxTimeInMillis);
        instance.set(Calendar.DAY_OF_MONTH, 1);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        String[] months = getResources().getStringArray(R.array.th_month);
        // Calendar.MONTH is zero-based, so it indexes th_month directly. The array
        // needs 12 entries.
        int month = instance.get(Calendar.MONTH);
        monthText.setText(months[month] + " " + instance.get(Calendar.YEAR));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_calendar;
    }

    @Override
    protected void setupActionBar() {
        getSupportActionBar().setTitle(getString(R.string.th_calendar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void bindViews() {
        monthText = findViewById(R.id.tv_month);
        fabButton = findViewById(R.id.fab);
    }

    private void setupListeners() {
        // The title starts from the current month's start, before the fragment reports any date.
        updateMonthTitle(DateUtils.getMonthStart(System.currentTimeMillis()));
        monthText.setOnClickListener(new MonthClickListener(this));
        fabButton.setOnClickListener(new FabClickListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        bindViews();
        placeholder();
        setupListeners();
        CalendarFragment calendarFragment;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("ResultCalendarFragment");
        // On a restore the fragment manager already holds the tagged fragment, so it is reused and
        // keeps its state; a fresh launch builds a new one with argument false.
        if (bundle == null || fragment == null) {
            calendarFragment = CalendarFragment.newInstance(false);
        } else {
            calendarFragment = (CalendarFragment) fragment;
        }
        FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fragment_container, calendarFragment, "ResultCalendarFragment");
    }

    @Override
    public void onDateSelected(long timestamp) {
        updateMonthTitle(timestamp);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back finishes the screen directly and reports the key as handled.
        if (i == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the item with this fixed id finishes the screen; the call still falls through to
        // the superclass for every item.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void placeholder() {
    }
}
