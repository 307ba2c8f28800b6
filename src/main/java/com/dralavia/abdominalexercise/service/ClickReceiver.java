/*
 * Handles the Google Fit broadcast by starting GoogleFitService on every other receipt, using a
 * stored flag that defaults to true and flips on each broadcast.
 */
package com.dralavia.abdominalexercise.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppPrefs;

public class ClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.dralavia.sevenmins.googlefit")) {

            // 每隔一次点击才重新启动同步
            if (AppPrefs.getBoolean2(context, "google_fit_retry_tag", true)) {
                AppPrefs.setBoolean(context, "google_fit_retry_tag", false);
                Intent service = new Intent(context, GoogleFitService.class);
                context.startService(service);
            } else {
                AppPrefs.setBoolean(context, "google_fit_retry_tag", true);
            }
        }

    }
}
