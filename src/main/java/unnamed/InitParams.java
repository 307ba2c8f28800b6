/*
 * Stores the program name, the day and level classes and the interstitial switch in the private
 * preferences file td_init_params, and rebuilds them from that file when constructed with a
 * context. Classes are kept by their names and looked up again when read back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The parameters ThirtyDayManager.init was last given, kept in preferences so that a new process
 * can rebuild the manager before the application calls init again.
 */
public class InitParams {
    private static final String PREFS = "td_init_params";

    public String programName;
    public Class dayClass;
    public Class levelClass;
    public boolean showInterstitial = true;

    public InitParams() {
    }

    public InitParams(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        programName = sp.getString("program_name", "");
        // No stored name, or a name whose class cannot be found, leaves the field null.
        dayClass = toClass(sp.getString("day_class", null));
        levelClass = toClass(sp.getString("level_class", null));
        showInterstitial = sp.getBoolean("show_interstitial", true);
    }

    public void save(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("program_name", programName)
                .putString("day_class", dayClass == null ? null : dayClass.getName())
                .putString("level_class", levelClass == null ? null : levelClass.getName())
                .putBoolean("show_interstitial", showInterstitial)
                .apply();
    }

    private static Class toClass(String name) {
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
