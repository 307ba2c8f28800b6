// Stand-in for the maker's analytics library (com.obrobex.firebase_analytics): events and errors are only logged.
package com.obrobex.firebase_analytics;

import android.content.Context;
import android.util.Log;

public class AnalyticsLogger {
    public static String programName = "";

    public static void logEvent(Context context, String event) {
        EventLogger.logEvent(context, event);
    }

    public static void logDetailEvent(Context context, String event, String value) {
        EventLogger.logEvent(context, event, value);
    }

    public static void logEvent(Context context, String category, String action, String label) {
        Log.i(EventLogger.TAG, programName + " " + category + " / " + action + " / " + label);
    }

    public static void logEvent(Context context, String category, String action, String label, String value) {
        logEvent(context, category, action, label + " / " + value);
    }

    public static void logScreen(Context context, String screen) {
        EventLogger.logEvent(context, "screen", screen);
    }

    public static void logException(Context context, String where, Throwable e, boolean fatal) {
        Log.w(EventLogger.TAG, programName + " " + where + (fatal ? " (fatal)" : ""), e);
    }

    public static void logError(Context context, String where, Throwable e, boolean fatal) {
        logException(context, where, e, fatal);
    }
}
