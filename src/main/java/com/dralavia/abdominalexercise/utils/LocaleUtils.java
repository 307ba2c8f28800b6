/*
 * Keeps the app's chosen language as an integer index from 0 to 22 and turns it into a Locale.
 * applyLanguage maps the index, pushes the Locale into the resources of the given and application
 * contexts, and saves the index under "langage_index". isEnglish, isRightToLeft and
 * useReversedOrder read that saved index back through getLocaleByIndex, falling back to the JVM
 * default Locale when none is stored. getLanguageName turns the index, or failing that the device
 * configuration's language, into a name from languageNames. getShortDateFormat builds a
 * day-and-month pattern for any Locale, apart from the stored index.
 */
package com.dralavia.abdominalexercise.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.AppPrefs;
import unnamed.LocaleUtil;

public class LocaleUtils {
    /**
     * Display names, each in its own language, indexed like the switch cases in applyLanguage and
     * getLocaleByIndex: 23 entries for indices 0 to 22, so index 6 is 繁体中文 and 7 is 简体中文. Adding a
     * language needs a matching entry here, a case in both switches and a branch in
     * getLanguageName.
     */
    public static String languageNames[] = {"English",
            /*Francais*/ "Français",
            /*Italia*/ "Italia",
            /*Deutsch*/ "Deutsch",
            /*Espanol*/ "Español",
            /*Korean*/  "한국어",
            /*Traditional Chinese*/ "繁体中文",
            /*Simplified Chinese*/ "简体中文"
            , /*Russian*/ "Русский"
            , /*Português*/ "português"
            , /*Polish*/  "polski"
            , /*Hindi*/   "हिंदी"
            , /*Danish*/    "dansk"
            , /*Japanese*/   "日本語"
            , /*Ukrainian*/"Український"
            , /*Greek*/"ελληνικά"
            , /*Bulgarian*/"Български"
            , /*Serbian*/"Српски"
            , /*Türkçe*/"Türkçe"
            , /*Hrvatski*/"hrvatski"
            , /*العربية*/"العربية"
            , /*Dutch*/"Nederlands"
            , /*Farsi*/"فارسی"
    };

    /**
     * Maps the index to a Locale, applies it to the resources and returns it. Any index outside 0
     * to 22, such as -1, falls to Locale.getDefault() and is still saved exactly as given.
     */
    public static Locale applyLanguage(Context context, int langageIndex) {
        Locale myLocale = null;
        switch (langageIndex) {
            case 0 : {
                myLocale = Locale.ENGLISH;
                break;
            }
            case 1 : {
                myLocale = Locale.FRENCH;
                break;
            }
            case 2 : {
                // Locale.ITALY and Locale.GERMANY carry a country (it_IT, de_DE), as do KOREA,
                // TAIWAN and SIMPLIFIED_CHINESE, while ENGLISH, FRENCH and the new Locale cases
                // are language-only, so country checks such as the Portuguese branch of
                // getShortDateFormat see an empty country for them.
                myLocale = Locale.ITALY;
                break;
            }
            case 3 : {
                myLocale = Locale.GERMANY;
                break;
            }
            case 4 : {
                myLocale = new Locale("es");
                break;
            }
            case 5 : {
                myLocale = Locale.KOREA;
                break;
            }
            case 6 : {
                myLocale = Locale.TAIWAN;
                break;
            }
            case 7 : {
                myLocale = Locale.SIMPLIFIED_CHINESE;
                break;
            }
            case 8 : {
                myLocale = new Locale("ru");
                break;
            }
            case 9 : {
                myLocale = new Locale("pt");
                break;
            }
            case 10 : {
                myLocale = new Locale("pl");
                break;
            }
            case 11 : {
                myLocale = new Locale("hi");
                break;
            }
            case 12 : {
                myLocale = new Locale("da");
                break;
            }
            case 13 : {
                myLocale = new Locale("ja");
                break;
            }
            case 14 : {
                myLocale = new Locale("uk");
                break;
            }
            case 15 : {
                myLocale = new Locale("el");
                break;
            }
            case 16 : {
                myLocale = new Locale("bg");
                break;
            }
            case 17 : {
                myLocale = new Locale("sr");
                break;
            }
            case 18 : {
                myLocale = new Locale("tr");
                break;
            }
            case 19 : {
                myLocale = new Locale("hr");
                break;
            }
            case 20 : {
                myLocale = new Locale("ar");
                break;
            }
            case 21 : {
                myLocale = new Locale("nl");
                break;
            }
            case 22 : {
                myLocale = new Locale("fa");
                break;
            }
            default:
                myLocale = Locale.getDefault();
        }
        try {
            Configuration config = context.getResources().getConfiguration();
            // From API 24 the locale goes through setLocale, which also updates the
            // configuration's locale list; earlier releases write the locale field directly.
            if (Build.VERSION.SDK_INT >= 24) {
                config.setLocale(myLocale);
            } else {
                config.locale = myLocale;
            }
            // The index is saved before the resources are updated, so if an update below throws,
            // the saved index stays while the method returns the default Locale.
            AppPrefs.commitAppInt(context, "langage_index", langageIndex);

            // The given context and the application context each hold their own Resources, so both
            // are updated; a null DisplayMetrics leaves the current metrics as they are.
            context.getResources().updateConfiguration(config,null);
            context.getApplicationContext().getResources().updateConfiguration(config,null);
            LocaleUtil.setLocale(context, myLocale);

        } catch (Exception | Error e) {
            e.printStackTrace();
            myLocale = Locale.getDefault();
        }

        return myLocale;
    }

    /**
     * With no index saved the default -1 gives Locale.getDefault(), so the answer follows the JVM
     * default; index 0 gives true, and any index from 1 to 22 gives false.
     */
    public static boolean isEnglish(Context context) {
        int lang = AppPrefs.getAppInt(context, "langage_index", -1);

        Locale myLocale = getLocaleByIndex(lang);
        String language = myLocale.getLanguage();
        language = language.toLowerCase();

        return language.equals("en");
    }

    public static boolean isRightToLeft(Context context) {
        int lang = AppPrefs.getAppInt(context, "langage_index", -1);
        Locale myLocale = getLocaleByIndex(lang);
        String language = myLocale.getLanguage();
        language = language.toLowerCase();
        // No index maps to iw (the legacy Java code for Hebrew) or ur, so those match only through
        // the default Locale, when the saved index is -1 or outside 0 to 22; among the indices, 20
        // (ar) and 22 (fa) give true.
        return language.equals("ar") || language.equals("iw") || language.equals("fa") || language.equals("ur");
    }

    /**
     * Chinese, Japanese and Korean put a count before its word ("3 次" rather than "times 3").
     */
    public static boolean useReversedOrder(Context context) {
        // Indices 5 (ko), 6 and 7 (both zh) and 13 (ja) give true; e.g. index 6 maps to
        // Locale.TAIWAN, whose language is zh.
        String language = getLocaleByIndex(AppPrefs.getAppInt(context, "langage_index", -1)).getLanguage();
        return language.equals("zh") || language.equals("ja") || language.equals("ko");
    }

    /**
     * Same mapping as the switch in applyLanguage but without side effects; the two must list the
     * same cases, or the saved index and the applied language drift apart.
     */
    private static Locale getLocaleByIndex(int langageIndex) {
        Locale myLocale;
        switch (langageIndex) {
            case 0 : {
                myLocale = Locale.ENGLISH;
                break;
            }
            case 1 : {
                myLocale = Locale.FRENCH;
                break;
            }
            case 2 : {
                myLocale = Locale.ITALY;
                break;
            }
            case 3 : {
                myLocale = Locale.GERMANY;
                break;
            }
            case 4 : {
                myLocale = new Locale("es");
                break;
            }
            case 5 : {
                myLocale = Locale.KOREA;
                break;
            }
            case 6 : {
                myLocale = Locale.TAIWAN;
                break;
            }
            case 7 : {
                myLocale = Locale.SIMPLIFIED_CHINESE;
                break;
            }
            case 8 : {
                myLocale = new Locale("ru");
                break;
            }
            case 9 : {
                myLocale = new Locale("pt");
                break;
            }
            case 10 : {
                myLocale = new Locale("pl");
                break;
            }
            case 11 : {
                myLocale = new Locale("hi");
                break;
            }
            case 12 : {
                myLocale = new Locale("da");
                break;
            }
            case 13 : {
                myLocale = new Locale("ja");
                break;
            }
            case 14 : {
                myLocale = new Locale("uk");
                break;
            }
            case 15 : {
                myLocale = new Locale("el");
                break;
            }
            case 16 : {
                myLocale = new Locale("bg");
                break;
            }
            case 17 : {
                myLocale = new Locale("sr");
                break;
            }
            case 18 : {
                myLocale = new Locale("tr");
                break;
            }
            case 19 : {
                myLocale = new Locale("hr");
                break;
            }
            case 20 : {
                myLocale = new Locale("ar");
                break;
            }
            case 21 : {
                myLocale = new Locale("nl");
                break;
            }
            case 22 : {
                myLocale = new Locale("fa");
                break;
            }
            default:
                myLocale = Locale.getDefault();
        }

        return myLocale;
    }

    /**
     * A saved index is used directly as an array position, so it must lie in 0 to 22; only -1, the
     * default when nothing is saved, falls through to the device configuration. That fallback
     * returns the raw language code for languages not listed, e.g. "sv" comes back as "sv".
     */
    public static String getLanguageName(Context context) {
        int lang = AppPrefs.getAppInt(context, "langage_index", -1);

        if(lang!=-1){
            return languageNames[lang];
        }

        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.equals("en")) {
            language = languageNames[0];
        } else if (language.equals("fr")) {
            language = languageNames[1];
        } else if (language.equals("it")) {
            language = languageNames[2];
        } else if (language.equals("de")) {
            language = languageNames[3];
        } else if (language.equals("es")) {
            language = languageNames[4];
        } else if (language.equals("ko")) {
            language = languageNames[5];
        } else if (language.equals("zh")) {
            String country = locale.getCountry();
            // Only country TW picks traditional Chinese; zh_HK or a bare zh both give 简体中文.
            if (country.equalsIgnoreCase("tw")) {
                language = languageNames[6];
            } else {
                language = languageNames[7];
            }

        } else if (language.equals("ru")) {
            language = languageNames[8];
        } else if (language.equals("pt")) {
            language = languageNames[9];
        } else if (language.equals("pl")) {
            language = languageNames[10];
        } else if (language.equals("hi")) {
            language = languageNames[11];
        } else if (language.equals("da")) {
            language = languageNames[12];
        } else if (language.equals("ja")) {
            language = languageNames[13];
        } else if (language.equals("uk")) {
            language = languageNames[14];
        }else if (language.equals("el")) {
            language = languageNames[15];
        }else if (language.equals("bg")) {
            language = languageNames[16];
        }else if (language.equals("sr")) {
            language = languageNames[17];
        }else if (language.equals("tr")) {
            language = languageNames[18];
        }else if (language.equals("hr")) {
            language = languageNames[19];
        }else if (language.equals("ar")) {
            language = languageNames[20];
        }else if (language.equals("nl")) {
            language = languageNames[21];
        }else if (language.equals("fa")) {
            language = languageNames[22];
        }
        return language;
    }

    /**
     * Picks a day-and-month pattern by the Locale's language, and the Locale also supplies month
     * names for MMM. Unlisted languages keep "MMM d"; e.g. Korean gives "M월 d일", rendering March 5
     * as "3월 5일", and Bulgarian "d.MM" renders it as "5.03". Any Locale is accepted, so codes
     * outside the index list, such as sk, hu and vi, have patterns too.
     */
    public static SimpleDateFormat getShortDateFormat(Locale locale) {
        String format = "MMM d";
        String language = locale.getLanguage();
        if (language.equals("en")) {
            format = "MMM d";
        } else if (language.equals("fr")) {
            format = "d MMM";
        } else if (language.equals("it")) {
            format = "d MMM";
        } else if (language.equals("de")) {
            format = "d. MMM";
        } else if (language.equals("es")) {
            format = "d MMM";
        } else if (language.equals("ko")) {
            format = "M월 d일";
        } else if (language.equals("ja")) {
            format = "M月d日";
        } else if (language.equals("th")) {
            format = "d MMM";
        } else if (language.equals("zh")) {
            format = "M月d日";
        } else if (language.equals("ar")) {
            format = "d MMM";
        } else if (language.equals("ru")) {
            format = "d MMM";
        } else if (language.equals("in")) {
            // "in" is the legacy Java code for Indonesian, as "iw" below is for Hebrew.
            format = "d MMM";
        } else if (language.equals("tr")) {
            format = "d MMM";
        } else if (language.equals("pt")) {
            String country = "" + locale.getCountry();
            // Only country PT takes "d/MM" (March 5 as "5/03"); Brazil and the language-only
            // Locale from applyLanguage index 9, whose country is empty, take "d 'de' MMM", where
            // the quotes make de a literal word.
            if (country.equals("PT")) {
                // 葡萄牙
                format = "d/MM";
            } else {
                format = "d 'de' MMM";
            }
        } else if (language.equals("el")) {
            format = "d MMM";
        }else if (language.equals("sr")) {
            format = "d. MMM";
        }else if (language.equals("bg")) {
            format = "d.MM";
        }else if (language.equals("uk")) {
            format = "d MMM";
        }else if (language.equals("fa")) {//Persian
            format = "d MMM";
        }else if (language.equals("nl")) {
            format = "d MMM";
        }else if (language.equals("pl")) {
            format = "d.MM";
        }else if (language.equals("sk")) {
            format = "d. M";
        }else if (language.equals("da")) {//Danish
            format = "d. MMM";
        }else if (language.equals("hu")) {//Hungarian
            format = "MMM d.";
        }else if (language.equals("ro")) {//Romanian
            format = "d MMM";
        }else if (language.equals("my")) {
            format = "d MMM";
        }else if (language.equals("sq")) {//Albanian
            format = "d MMM";
        }else if (language.equals("vi")) {//Vietnamese
            format = "d MMM";
        }else if (language.equals("mk")) {
            format = "d MMM";
        }else if (language.equals("hr")) {//Croatian
            format = "d. MMM";
        }else if (language.equals("hi")) {
            format = "d MMM";
        }else if (language.equals("iw")) {
            format = "d MMM";
        }else if (language.equals("ur")) {//Urdu
            format = "d MMM";
        }else if (language.equals("sv")) {
            format = "d MMM";
        }else if (language.equals("cs")) {
            // Like sk above, cs uses M, a numeric month, so no month name appears; Czech March 5
            // becomes "5. 3.".
            format = "d. M.";
        }else if (language.equals("nb")) {
            format = "d. MMM";
        }else if (language.equals("fi")) {
            format = "d. MMM";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
        return sdf;
    }
}
