package unnamed;

import com.dralavia.abdominalexercise.R;

/**
 * App-wide switches (debug and Huawei modes from the debug screen, Google Fit, unlocking), the ad
 * loaders' debug flags, and the 30-day plan's category positions and level icons.
 */
public class CategoryConstants {
    public static boolean debugMode = false;
    public static boolean huaweiMode = false;
    public static boolean disableGoogleFit = false;
    // Every day of a level may be opened, not only the next one.
    public static boolean UNLOCK_ALL = false;

    // Debug flags of the ad loaders: adSwitches for the screens' banners (set at start by
    // WebViewRecovery.loadAdSwitches), then the home tab's native ad and the 30-day banners.
    public static boolean adSwitches = false;
    public static boolean WORKOUT_TAB_AD = false;
    public static boolean BANNER = false;

    // Position of each category of ThirtyDayManager.levelCodes.
    public static int[] positions = {0, 1, 2, 3, 4};
    // Icon of each level of a category.
    public static int[] levelIcons = {R.drawable.td_level_1, R.drawable.td_level_2, R.drawable.td_level_3,
            R.drawable.td_level_4, R.drawable.td_level_5, R.drawable.td_level_6};
}
