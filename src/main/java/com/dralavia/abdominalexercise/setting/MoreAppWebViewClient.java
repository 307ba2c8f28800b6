/*
 * Sends every link the page requests to LinkOpener instead of loading it in the WebView, and hides
 * the owning MoreApp's progress bar once a page finishes loading.
 */
package com.dralavia.abdominalexercise.setting;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dralavia.abdominalexercise.utils.LinkOpener;

class MoreAppWebViewClient extends WebViewClient {

    final MoreApp activity;

    MoreAppWebViewClient(MoreApp moreApp) {
        this.activity = moreApp;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            LinkOpener.getInstance().open(activity, url);
        }catch (ActivityNotFoundException e){
            e.printStackTrace();
        }
        // Returning true keeps the WebView from loading the URL itself, even when no app could
        // handle the link.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if(activity.progressBar!=null){
            activity.progressBar.setVisibility(View.GONE);
        }
        super.onPageFinished(view, url);
    }
}
