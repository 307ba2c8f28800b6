package unnamed;

import android.content.Context;
import android.util.Log;

import com.obrobex.firebase_analytics.AnalyticsLogger;

/**
 * Category / action / label events of the result and promo screens, handed to the analytics
 * logger under the tracking id that was set.
 */
public class Analytics {
    private static String trackingId = "";

    public static void setTrackingId(String id) {
        trackingId = id;
        Log.i("Analytics", "tracking id " + id);
    }

    public static void logEvent(Context context, String category, String action, String label) {
        AnalyticsLogger.logEvent(context, category, action, label + (trackingId.length() > 0 ? " [" + trackingId + "]" : ""));
    }

    public static void sendEvent(Context context, String category, String action, String label) {
        logEvent(context, category, action, label);
    }
}
