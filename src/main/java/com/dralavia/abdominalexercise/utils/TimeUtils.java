package com.dralavia.abdominalexercise.utils;

import java.util.Calendar;

public class TimeUtils {

    /**
     * The start (local midnight) of the day that the given time falls in.
     */
    public static long getDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The time now, as the end of what has just been done.
     */
    public static long getLatestTime() {
        return System.currentTimeMillis();
    }

    /**
     * Rounds milliseconds up to whole days: 86400001 gives 2, 86400000 gives 1.
     */
    public static int daysCeil(long diff) {
        return (int) (diff % 86400000L == 0 ? diff / 86400000L
                : diff / 86400000L + 1);
    }
}
