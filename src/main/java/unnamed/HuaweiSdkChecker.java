package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Huawei ads need Android 4.4 (API 19) or later and Huawei Mobile Services (com.huawei.hwid).
 */
public class HuaweiSdkChecker {
    public static boolean isSupported(Context context) {
        return Build.VERSION.SDK_INT >= 19 && AppInstallChecker.isInstalled(context, "com.huawei.hwid");
    }
}
