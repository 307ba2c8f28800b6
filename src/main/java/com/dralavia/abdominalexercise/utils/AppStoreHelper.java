package com.dralavia.abdominalexercise.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;

/**
 * Opens an app's store page, in the store app when there is one.
 */
public class AppStoreHelper {
    private static AppStoreHelper instance;

    public static synchronized AppStoreHelper getInstance() {
        if (instance == null) {
            instance = new AppStoreHelper();
        }
        return instance;
    }

    public void openStore(Activity activity, String url) {
        try {
            activity.startActivity(MarketUtils.buildMarketIntent(activity, url));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
