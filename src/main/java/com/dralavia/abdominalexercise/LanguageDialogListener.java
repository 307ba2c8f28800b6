/*
 * Handles a choice in the language dialog: the picked index is applied as the app language, then
 * text-to-speech and the thirty-day library are reset for the returned locale, and MainActivity
 * restarts so its views load in that language.
 */
package com.dralavia.abdominalexercise;

import android.content.DialogInterface;
import android.content.Intent;

import com.dralavia.abdominalexercise.utils.LocaleUtils;

import java.util.Locale;

class LanguageDialogListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    LanguageDialogListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Locale locale = LocaleUtils.applyLanguage(this.mainActivity, i);
        dialogInterface.dismiss();
        // The speech engine is released before its language is reset below, and the thirty-day
        // cache is cleared before categories load again under the new locale.
        com.zj.lib.tts.TtsManager.getInstance().release(this.mainActivity.getApplicationContext());
        com.cylalor.thirtydaylib.ThirtyDayManager.getInstance(this.mainActivity.getApplicationContext()).setLocale(locale);
        com.cylalor.thirtydaylib.ThirtyDayManager.getInstance(this.mainActivity.getApplicationContext()).clearCache();
        com.cylalor.thirtydaylib.ThirtyDayManager.getInstance(this.mainActivity.getApplicationContext()).loadCategories();
        com.zj.lib.tts.TtsUtils.resetLanguage(this.mainActivity);
        this.mainActivity.finish();
        this.mainActivity.startActivity(new Intent(this.mainActivity, MainActivity.class));
    }
}
