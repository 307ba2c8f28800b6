/*
 * Passes a screen or page name to FirebaseEvents.logScreen; trackPage and trackScreen log the same
 * way.
 */
package com.dralavia.abdominalexercise.utils;

import android.content.Context;

import com.obrobex.firebase_analytics.FirebaseEvents;

/**
 * Reports the workout screen a fragment shows.
 */
public class PageTracker {
    public static void trackScreen(Context context, String screen) {
        FirebaseEvents.logScreen(context, screen);
    }

    /**
     * Pages are logged as screens, under the given name.
     */
    public static void trackPage(Context context, String page) {
        trackScreen(context, page);
    }
}
