package unnamed;

import com.dralavia.abdominalexercise.utils.LocaleUtils;

import java.util.Locale;

/**
 * Process-wide state shared by the screens: which screen is in front, whether the workout is open
 * or in the background, whether the interstitial before a workout is on, and the locale and
 * language lists that the help screen and crash reports show.
 */
public class AppStatus {
    private static AppStatus instance;

    public String activityName = "";
    public String screenName = "";
    public boolean exerciseOpened = false;
    public boolean inBackground = false;
    public boolean interstitialEnabled = true;
    public boolean splashAdSkipped = false;
    public String country = Locale.getDefault().getCountry();
    public String language = Locale.getDefault().getLanguage();
    // The languages the app is offered in (the language picker's list), then any further ones.
    public String[] languagesPrimary = LocaleUtils.languageNames;
    public String[] languagesExtra = new String[0];

    public static synchronized AppStatus getInstance() {
        if (instance == null) {
            instance = new AppStatus();
        }
        return instance;
    }
}
