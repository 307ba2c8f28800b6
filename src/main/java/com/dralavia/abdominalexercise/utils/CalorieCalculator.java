package com.dralavia.abdominalexercise.utils;

import android.content.Context;
import android.widget.TextView;

import java.util.Locale;
import java.util.Random;

import unnamed.WorkoutSession;

/**
 * Small helpers of the workout screens: the time text, random picks and the session's ad and
 * auto-pause flags.
 */
public class CalorieCalculator {

    private static final Random random = new Random();

    /** Seconds as m:ss, e.g. 75 gives 1:15. */
    public static String format(int seconds) {
        return String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** An index below size, or 0 when size is 0 or less. */
    public static int randomIndex(int size) {
        return size > 0 ? random.nextInt(size) : 0;
    }

    public static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void setAdShown(Context context, boolean shown) {
        WorkoutSession.getInstance(context).adShown = shown;
    }

    /**
     * True while the weight dialog is open over the workout, so leaving the screen for it
     * pauses the countdown.
     */
    public static boolean shouldAutoPause(Context context) {
        return com.dralavia.abdominalexercise.dialog.weightsetdialog.WeightDialogHelper.isShowing(context);
    }
}
