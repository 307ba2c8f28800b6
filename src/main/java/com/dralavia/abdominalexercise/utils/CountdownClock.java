package com.dralavia.abdominalexercise.utils;

/** The clock the screens time themselves with. */
public class CountdownClock {
    public static long now() {
        return System.currentTimeMillis();
    }
}
