package unnamed;

import android.content.Context;

/**
 * Whether an app is installed on the device.
 */
public class AppInstallChecker {
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
