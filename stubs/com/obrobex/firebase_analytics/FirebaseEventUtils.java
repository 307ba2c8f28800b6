// Stand-in for the maker's analytics library (com.obrobex.firebase_analytics): events are only logged.
package com.obrobex.firebase_analytics;

import android.content.Context;

public class FirebaseEventUtils {
    public static void logEvent(Context context, String event) {
        EventLogger.logEvent(context, event);
    }

    public static void logEvent(Context context, String event, String value) {
        EventLogger.logEvent(context, event, value);
    }

    public static void logInfo(Context context, String info) {
        EventLogger.logInfo(context, info);
    }
}
