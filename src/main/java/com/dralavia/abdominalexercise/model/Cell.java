/*
 * Calendar cell for one day, holding the UTC date parts, a position number from
 * TimeUtils.daysCeil, a selection flag and the Workout shown for that day.
 */
package com.dralavia.abdominalexercise.model;

import com.dralavia.abdominalexercise.utils.TimeUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class Cell {
    public int day = 0;
    public int month = 0;
    public int year = 0;
    public int position = 0;
    public boolean isSelected;
    public Workout workout;

    /**
     * Clears the date fields, the position and the workout, but leaves isSelected unchanged.
     */
    public void reset() {
        day = 0;
        position = 0;
        month = 0;
        year = 0;
        workout = null;
    }

    public Cell(long time) {
        Calendar c = Calendar.getInstance();
        // The time is read in GMT and truncated to midnight, so every timestamp within the same
        // UTC day gives the same day, month, year and position.
        c.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        day = c.get(Calendar.DATE);
        // Calendar.MONTH is zero-based, so January is stored as 0 and December as 11.
        month = c.get(Calendar.MONTH);
        year = c.get(Calendar.YEAR);
        position = TimeUtils.daysCeil(c.getTimeInMillis());

    }

    public Cell() {
    }
}
