// Stand-in for the maker's analytics library (com.obrobex.firebase_analytics): the reminder event is only logged.
package com.obrobex.firebase_analytics;

import android.content.Context;

public class Animations {
    public static void logReminder(Context context) {
        EventLogger.logEvent(context, "reminder");
    }
}
