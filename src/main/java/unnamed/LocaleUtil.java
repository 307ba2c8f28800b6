/*
 * Sets a locale on a context's resources and converts between Locale objects and the short names
 * kept under td_locale. applyLocale stores the name through PrefUtil before applying the locale;
 * toName and toLocale map between the two forms, and isRtl decides the text direction from the
 * current configuration.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Applies a locale to a context's resources, and names locales the way the 30-day library stores
 * them under "td_locale": the language ("en"), or language_COUNTRY for Chinese ("zh_TW").
 */
public class LocaleUtil {

    public static void setLocale(Context context, Locale locale) {
        if (context == null || locale == null) {
            return;
        }
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        Context app = context.getApplicationContext();
        // The application context gets the locale too, so resources read through it match; it is
        // skipped when the given context is itself the application context.
        if (app != null && app != context) {
            Configuration appConfig = app.getResources().getConfiguration();
            appConfig.setLocale(locale);
            app.getResources().updateConfiguration(appConfig, app.getResources().getDisplayMetrics());
        }
    }

    public static void setLocale(Context context, String locale) {
        setLocale(context, toLocale(locale));
    }

    /**
     * The app's language was changed: the 30-day library keeps it under "td_locale" and uses it.
     */
    public static void applyLocale(Context context, Locale locale) {
        PrefUtil.putString(context, "td_locale", toName(locale));
        setLocale(context, locale);
    }

    public static String getLanguage(Context context) {
        return toName(context.getResources().getConfiguration().locale);
    }

    public static String getDefaultLocale(Context context) {
        return getLanguage(context);
    }

    public static boolean isRtl(Context context) {
        Configuration config = context.getResources().getConfiguration();
        if (config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            return true;
        }
        String language = config.locale.getLanguage();
        // Reached only when the layout direction is not RTL; both "iw" and "he" are accepted for
        // Hebrew, since Java has used both codes.
        return language.equals("ar") || language.equals("iw") || language.equals("he")
                || language.equals("fa") || language.equals("ur");
    }

    static String toName(Locale locale) {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        if ("zh".equals(locale.getLanguage())) {
            // Only TW and HK map to "zh_TW"; every other Chinese locale, including one with no
            // country, becomes "zh_CN". Other languages drop their country, so en_US gives "en".
            return "TW".equalsIgnoreCase(locale.getCountry()) || "HK".equalsIgnoreCase(locale.getCountry())
                    ? "zh_TW" : "zh_CN";
        }
        return locale.getLanguage();
    }

    static Locale toLocale(String name) {
        if (TextUtils.isEmpty(name)) {
            return Locale.getDefault();
        }
        String[] parts = name.split("_");
        // Example: "zh_TW" gives Locale("zh", "TW") and "en" gives Locale("en"); any parts after
        // the second are ignored.
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
