/*
 * Answers whether the Gmail package is installed by asking the package manager for its info; a
 * lookup that throws NameNotFoundException counts as absent. One lazily created shared instance
 * serves every caller of getInstance.
 */
package com.dralavia.abdominalexercise.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether Gmail is on the device, so mail intents can go to it directly.
 */
public class EmailAppUtils {
    private static EmailAppUtils instance;

    public static synchronized EmailAppUtils getInstance() {
        if (instance == null) {
            instance = new EmailAppUtils();
        }
        return instance;
    }

    public boolean isGmailInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Gives the same answer as isGmailInstalled: being installed is taken as being available.
     */
    public boolean isGmailAvailable(Context context) {
        return isGmailInstalled(context);
    }
}
