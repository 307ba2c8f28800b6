package unnamed;

import android.content.Context;

/**
 * Whether the BMI card is shown: the choice the user made by tapping the BMI title, kept in the
 * app's preferences (shown until hidden).
 */
public class ProfileChecker {

    public static boolean isBmiEnabled(Context context) {
        return AppPrefs.getBoolean2(context, "show_bmi", true);
    }

    public static void saveShowBmi(Context context, boolean show) {
        AppPrefs.setBoolean(context, "show_bmi", show);
    }
}
