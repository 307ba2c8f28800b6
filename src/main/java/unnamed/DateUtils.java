package unnamed;

import java.util.Calendar;

/**
 * Day arithmetic in the device's time zone. Workouts and weights are keyed by the start (00:00) of
 * their day in milliseconds.
 */
public class DateUtils {

    public static long getDayStart(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static long getMonthStart(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getDayStart(time));
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTimeInMillis();
    }

    /**
     * month is Calendar's, 0 for January.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Whole calendar days from the day of start to the day of end: yesterday to now gives 1.
     */
    public static int daysBetween(long start, long end) {
        if (end < start) {
            return -daysBetween(end, start);
        }
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(getDayStart(start));
        long last = getDayStart(end);
        int days = 0;
        while (day.getTimeInMillis() < last) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            days++;
        }
        return days;
    }

    public static boolean isSameDay(java.util.Date a, java.util.Date b) {
        return getDayStart(a.getTime()) == getDayStart(b.getTime());
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long toMillis(long time) {
        return time;
    }
}
