package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Huawei (HMS) ad sources: their adapter names, and whether the app runs in Huawei mode, which
 * leaves only the Huawei sources in the ad lists.
 */
public class HmsSupport {
    public static final String hmsBanner = "unnamed.HuaweiNativeBannerAd";
    public static final String hmsCover = hmsBanner;
    public static final String hmsInterstitial = "unnamed.HuaweiInterstitial";
    public static final String nativeBannerName = hmsBanner;
    public static final String bannerName = hmsBanner;
    public static final String nativeName = hmsCover;
    public static final String interstitialName = hmsInterstitial;

    private static String startDate = "";

    /**
     * Huawei mode can apply from this day (yyyy-MM-dd) on.
     */
    public static void init(String date) {
        startDate = date;
    }

    public static boolean isAvailable() {
        if (!CategoryConstants.huaweiMode) {
            return false;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        return today.compareTo(startDate) >= 0;
    }
}
