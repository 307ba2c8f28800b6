/*
 * Lazily loads Roboto typefaces from the app's assets and caches each one in a field of one shared
 * instance returned by getInstance, so a face is created on first request and then reused. The
 * role methods (default, bold, secondary, number and plain) each just pick one of the four
 * loaders. isCustomFontSupported passes through to a language check that rejects six language
 * codes. A Context matters only on the first call of each loader, to reach the assets.
 */
package com.dralavia.abdominalexercise.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {
    private static FontManager instance;
    private Typeface robotoRegular;
    /**
     * Loaded from the same file as robotoRegular but cached in its own field, so the two getters
     * return separate Typeface objects.
     */
    private Typeface robotoRegularNoHyphen;
    private Typeface robotoMedium;
    private Typeface robotoRegularHyphen;

    private FontManager() {
    }

    public static synchronized FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    public Typeface getRobotoRegular(Context context) {
        if (robotoRegular == null) {
            robotoRegular = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoRegular.ttf");
        }
        return robotoRegular;
    }

    public Typeface getRobotoRegularNoHyphen(Context context) {
        if (robotoRegularNoHyphen == null) {
            robotoRegularNoHyphen = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoRegular.ttf");
        }
        return robotoRegularNoHyphen;
    }

    public Typeface getRobotoRegularHyphen(Context context) {
        // This asset name has a hyphen, Roboto-Regular.ttf, unlike the RobotoRegular.ttf read by
        // getRobotoRegular and getRobotoRegularNoHyphen.
        if (robotoRegularHyphen == null) {
            robotoRegularHyphen = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        }
        return robotoRegularHyphen;
    }

    public Typeface getRobotoMedium(Context context) {
        if (robotoMedium == null) {
            robotoMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        }
        return robotoMedium;
    }

    public boolean isLatinLanguage(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        // Returns false only for the Polish, Ukrainian, Turkish, Greek, Croatian and Serbian
        // codes; e.g. "pl" gives false, while "en" or any code not listed gives true.
        return !language.equals("pl")
                && !language.equals("uk")
                && !language.equals("tr")
                && !language.equals("el")
                && !language.equals("hr")
                && !language.equals("sr");
    }

    // The screens ask for their fonts by role: titles and buttons take the medium face, counters
    // and other texts the regular one.
    public Typeface getDefaultTypeface(Context context) {
        return getRobotoMedium(context);
    }

    public Typeface getBoldTypeface(Context context) {
        return getRobotoMedium(context);
    }

    public Typeface getSecondaryTypeface(Context context) {
        return getRobotoRegularHyphen(context);
    }

    public Typeface getTypeface(Context context) {
        return getRobotoRegular(context);
    }

    public Typeface getNumberTypeface(Context context) {
        return getRobotoRegular(context);
    }

    /**
     * The custom fonts cover the languages isLatinLanguage accepts.
     */
    public boolean isCustomFontSupported(Context context) {
        return isLatinLanguage(context);
    }
}
