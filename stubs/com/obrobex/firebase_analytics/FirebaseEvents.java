// Stand-in for the maker's analytics library (com.obrobex.firebase_analytics): events are only logged.
package com.obrobex.firebase_analytics;

import android.content.Context;

public class FirebaseEvents {
    public static void logEvent(Context context, String event) {
        EventLogger.logEvent(context, event);
    }

    public static void logScreen(Context context, String screen) {
        EventLogger.logEvent(context, "screen", screen);
    }

    public static void logPromoEvent(Context context, String value) {
        EventLogger.logEvent(context, "promo", value);
    }

    public static void logPromoPageOpened(Context context) {
        EventLogger.logEvent(context, "promo page opened");
    }

    public static void logPromoPageError(Context context, String error) {
        EventLogger.logEvent(context, "promo page error", error);
    }
}
