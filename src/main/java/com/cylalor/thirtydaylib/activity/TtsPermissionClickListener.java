/*
 * Asks for media permission, marked not required, with the TTS explanation text, and logs the tap
 * tagged with category, level and day.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import com.cylalor.thirtydaylib.R;
import com.obrobex.firebase_analytics.EventLogger;

import unnamed.LocaleHelper;
import unnamed.SingleClickListener;

class TtsPermissionClickListener extends SingleClickListener {

    final ActionIntroActivity activity;

    TtsPermissionClickListener(ActionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        activity.requestMediaPermission(activity.getString(R.string.td_permission_explained_text_tts_needs_media), false);
        // The day is logged 1-based: category 0, level 2 and day index 4 give "0-2-5".
        EventLogger.logTtsPermission(activity, LocaleHelper.getCategoryIndex(activity)
                + "-" + LocaleHelper.getLevelIndex(activity)
                + "-" + (LocaleHelper.getDayIndex(activity) + 1)
        );
    }
}
