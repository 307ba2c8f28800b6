package com.dralavia.abdominalexercise.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a link from a web page outside it: store links in the store, others in a browser. */
public class LinkOpener {
    private static LinkOpener instance;

    public static synchronized LinkOpener getInstance() {
        if (instance == null) {
            instance = new LinkOpener();
        }
        return instance;
    }

    public void open(Context context, String url) {
        Intent intent = url.startsWith("market://") || url.contains("play.google.com/store/apps")
                ? MarketUtils.buildMarketIntent(context, url)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
