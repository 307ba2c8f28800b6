package com.dralavia.abdominalexercise.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Store links: a market:// or Play web link opens in the Play Store app when it is installed.
 */
public class MarketUtils {
    public static Intent buildMarketIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            intent.setPackage("com.android.vending");
        } catch (PackageManager.NameNotFoundException e) {
            // No store app: any app that opens the link takes it.
        }
        return intent;
    }
}
