package unnamed;

/**
 * The app's event and error logger: the analytics library's AnalyticsLogger under the name most of
 * the app imports.
 */
public class AnalyticsLogger extends com.obrobex.firebase_analytics.AnalyticsLogger {
}
