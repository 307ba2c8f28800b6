/*
 * Chrome client for the ad screen's web view; it keeps a reference to the activity and ignores
 * page load progress updates.
 */
package com.dralavia.abdominalexercise;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AloneAdChromeClient extends WebChromeClient {
    final AloneAdActivity activity;

    AloneAdChromeClient(AloneAdActivity aloneAdActivity) {
        this.activity = aloneAdActivity;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
    }
}
