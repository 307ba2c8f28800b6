package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad library's own preferences: show times, consent and the stored ad config JSON.
 */
public class AdSettings {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }

    /**
     * The ad config JSON last received, or "" when none was stored.
     */
    public static String getConfigJson(Context context) {
        return getPreferences(context).getString("config_json", "");
    }
}
