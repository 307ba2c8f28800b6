package com.dralavia.abdominalexercise.utils;

public class TimeUtils {

    /**
     * Rounds milliseconds up to whole days: 86400001 gives 2, 86400000 gives 1.
     */
    public static int daysCeil(long diff) {
        return (int) (diff % 86400000L == 0 ? diff / 86400000L
                : diff / 86400000L + 1);
    }
}
