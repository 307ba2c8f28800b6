package unnamed;

import android.content.Context;

import com.google.ads.consent.ConsentStatus;

import org.json.JSONObject;

/**
 * Lookups in the stored ad config JSON (AdSettings.getConfigJson), keyed by ad position, and the
 * consent answers. Without a config every lookup is empty, so each placement keeps its sources
 * in their built order.
 */
public class AppUtils {

    /**
     * The stored ad config JSON, or "".
     */
    public static String getRemoteConfig(Context context) {
        return AdSettings.getConfigJson(context);
    }

    private static String getPositionValue(Context context, String position, String name) {
        try {
            JSONObject config = new JSONObject(getRemoteConfig(context));
            JSONObject positionConfig = config.optJSONObject(position);
            if (positionConfig != null) {
                return positionConfig.optString(name, "");
            }
        } catch (Exception e) {
            // no config stored
        }
        return "";
    }

    public static int getPublisherIndex(Context context) {
        try {
            return new JSONObject(getRemoteConfig(context)).optInt("publisher_index", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getNoClickArea(Context context, String position) {
        return getPositionValue(context, position, "no_click_area");
    }

    public static String getGroupKey(Context context, String position) {
        return getPositionValue(context, position, "banner");
    }

    public static String getCoverGroupKey(Context context, String position) {
        return getPositionValue(context, position, "native");
    }

    public static String getPositionKey(Context context, String position) {
        return getPositionValue(context, position, "interstitial");
    }

    public static void saveConsentStatus(Context context, ConsentStatus status) {
        AdSettings.getPreferences(context).edit().putString("consent_status", status.name()).apply();
    }

    /**
     * 0: the user is in the EEA or the location is unknown; 1: elsewhere.
     */
    public static void saveConsentRegion(Context context, int region) {
        AdSettings.getPreferences(context).edit().putInt("consent_region", region).apply();
    }
}
