package unnamed;

import android.app.Application;

import com.dralavia.abdominalexercise.utils.CalorieUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the shared helpers that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundationRulesTest {
    Application app = RuntimeEnvironment.getApplication();

    /** A key written through AppPrefs is the one PrefUtil reads (google_fit_authed, remind_time...). */
    @Test
    public void prefUtilReadsTheAppPrefsStore() {
        AppPrefs.setBoolean(app, "google_fit_authed", true);
        assertTrue(PrefUtil.getBoolean(app, "google_fit_authed", false));
        PrefUtil.putLong(app, "last_exercise_time", 42L);
        assertEquals(42L, (long) AppPrefs.getLong2(app, "last_exercise_time", 0L));
    }

    /** A language chosen in the app is the one the 30-day library reads from td_locale. */
    @Test
    public void chosenLocaleReachesTheThirtyDayLibrary() {
        LocaleUtil.applyLocale(app, Locale.TAIWAN);
        assertEquals("zh_TW", PrefUtil.getString(app, "td_locale", ""));
        assertEquals("zh", app.getResources().getConfiguration().locale.getLanguage());
        LocaleUtil.applyLocale(app, Locale.ENGLISH);
        assertEquals("en", PrefUtil.getString(app, "td_locale", ""));
    }

    @Test
    public void daysBetweenCountsCalendarDays() {
        Calendar late = Calendar.getInstance();
        late.set(2026, Calendar.MARCH, 1, 23, 30);
        Calendar early = Calendar.getInstance();
        early.set(2026, Calendar.MARCH, 2, 0, 30);
        assertEquals(1, DateUtils.daysBetween(late.getTimeInMillis(), early.getTimeInMillis()));
        assertEquals(0, DateUtils.daysBetween(early.getTimeInMillis(), early.getTimeInMillis() + 3600000));
        assertEquals(29, DateUtils.getDaysInMonth(2028, Calendar.FEBRUARY));
    }

    /**
     * Calories use the entered weight (stored in lb) in kg once there is one, and only then are
     * they stored.
     */
    @Test
    public void caloriesFollowTheEnteredWeight() {
        long halfHour = 30 * 60 * 1000L;
        assertFalse(CalorieUtils.shouldRecordCalories(app));
        assertEquals(3.8 * 60 * 0.5, CalorieUtils.calculateCalories(app, halfHour), 0.001);
        AppPrefs.setLastInputWeight(app, 176.37f);
        assertTrue(CalorieUtils.shouldRecordCalories(app));
        assertEquals(3.8 * 80 * 0.5, CalorieUtils.calculateCalories(app, halfHour), 0.01);
    }

    /** A WebView crash turns the AdMob sources off, now and at the next start. */
    @Test
    public void webViewCrashTurnsAdmobSourcesOff() {
        assertEquals("", WebViewRecovery.getAdKey());
        WebViewRecovery.handleWebViewCrash(app);
        assertFalse(WebViewRecovery.getAdKey().contains("a-"));
        assertTrue(WebViewRecovery.getAdKey().contains("f-b-h"));
        for (int i = 0; i < WebViewRecovery.bannerAdEnabled.length; i++) {
            WebViewRecovery.bannerAdEnabled[i] = true;
        }
        WebViewRecovery.loadAdSwitches(app);
        assertFalse(WebViewRecovery.getAdKey().contains("a-"));
        for (boolean[] enabled : new boolean[][]{WebViewRecovery.bannerAdEnabled,
                WebViewRecovery.cardAdEnabled, WebViewRecovery.interstitialAdEnabled}) {
            for (int i = 0; i < enabled.length; i++) {
                enabled[i] = true;
            }
        }
    }
}
