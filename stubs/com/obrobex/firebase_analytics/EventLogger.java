// Stand-in for the maker's analytics library (com.obrobex.firebase_analytics): events are only logged.
package com.obrobex.firebase_analytics;

import android.content.Context;
import android.util.Log;

public class EventLogger {
    static final String TAG = "Analytics";

    public static void logEvent(Context context, String event) {
        Log.i(TAG, event);
    }

    public static void logEvent(Context context, String event, String value) {
        Log.i(TAG, event + ": " + value);
    }

    public static void log(Context context, String event) {
        logEvent(context, event);
    }

    public static void sendEvent(Context context, String event) {
        logEvent(context, event);
    }

    public static void event(Context context, String event, String value) {
        logEvent(context, event, value);
    }

    public static void logInfo(Context context, String info) {
        logEvent(context, "info", info);
    }

    public static void logTtsPermission(Context context, String value) {
        logEvent(context, "tts permission", value);
    }

    public static void notificationEvent(Context context) {
        logEvent(context, "notification");
    }

    public static void pauseEvent(Context context, String value) {
        logEvent(context, "pause", value);
    }

    public static void resultEvent(Context context, String value) {
        logEvent(context, "result", value);
    }
}
