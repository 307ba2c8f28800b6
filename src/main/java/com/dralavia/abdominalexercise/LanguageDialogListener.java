package com.dralavia.abdominalexercise;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dralavia.abdominalexercise.utils.LocaleUtils;

import java.util.Locale;

class LanguageDialogListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    LanguageDialogListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    /**
     * i is the chosen list position, handed to applyLanguage. The returned locale is passed on,
     * then MainActivity is finished and started again so its screens are rebuilt under the new
     * language.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Locale locale = LocaleUtils.applyLanguage(this.mainActivity, i);
        dialogInterface.dismiss();
        com.zj.lib.tts.f.a().e(this.mainActivity.getApplicationContext());
        com.cylalor.thirtydaylib.a.a(this.mainActivity.getApplicationContext()).a(locale);
        com.cylalor.thirtydaylib.a.a(this.mainActivity.getApplicationContext()).b();
        com.cylalor.thirtydaylib.a.a(this.mainActivity.getApplicationContext()).f();
        com.zj.lib.tts.B.a((Context) this.mainActivity);
        this.mainActivity.finish();
        this.mainActivity.startActivity(new Intent(this.mainActivity, MainActivity.class));
    }
}
