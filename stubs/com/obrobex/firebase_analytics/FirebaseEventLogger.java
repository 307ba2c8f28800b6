// Stand-in for the maker's analytics library (com.obrobex.firebase_analytics): events are only logged.
package com.obrobex.firebase_analytics;

import android.content.Context;

public class FirebaseEventLogger {
    public static void logEvent(Context context, String event) {
        EventLogger.logEvent(context, event);
    }
}
