/*
 * Shows a forum page in a WebView that is built in code and added to the layout's content
 * container. onCreate binds the views first, then setupWebView adds the WebView, shows the
 * progress bar, blocks network images, installs a link-routing client and loads the page. Each
 * finished page hides the progress bar, lifts the image block and refreshes the toolbar. Links are
 * routed by prefix: mail links go to sendEmail, store links go to MarketUtils, and everything else
 * loads in place. The back key walks the page history before it closes the screen, and onDestroy
 * detaches the WebView before destroying it.
 */
package com.dralavia.abdominalexercise;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dralavia.abdominalexercise.utils.EmailAppUtils;
import com.dralavia.abdominalexercise.utils.MarketUtils;

import java.net.URLDecoder;

public class ForumActivity extends ToolbarActivity {

    /**
     * Not inflated from the layout; stays null until setupWebView runs, which is why onDestroy and
     * onKeyDown check it.
     */
    private WebView webView;
    private LinearLayout contentLayout;
    private ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum;
    }

    /**
     * Must run before setupWebView, because contentLayout becomes the WebView's parent.
     */
    private void bindViews() {
        contentLayout = (LinearLayout) findViewById(R.id.forum_content);
        progressBar = (ProgressBar) findViewById(R.id.forum_progress);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.addView(webView);
        // The progress bar may be absent from the layout; when it exists it stays visible until
        // onPageFinished.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // Images are held back during loading and only allowed again in onPageFinished.
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                webView.getSettings().setBlockNetworkImage(false);
                updateToolbar();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The method returns true for every URL, so the WebView never navigates by itself
                // and each branch decides. For example, "mailto:x?subject=y" goes to sendEmail and
                // is never loaded.
                if (url.startsWith("mailto")) {
                    sendEmail(url);
                } else if (url.startsWith("market://") || url.startsWith("https://play.google.com/store/apps/details?id") || url.startsWith("https://play.google.com/store/apps/details?id")) {
                    // If no installed app handles the store intent, the same URL is loaded inside
                    // the WebView instead.
                    try {
                        startActivity(MarketUtils.buildMarketIntent(ForumActivity.this, url));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        view.loadUrl(url);
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.loadUrl("https://forum.example/index");
    }

    @Override
    protected void setupActionBar() {
        getSupportActionBar().setTitle(getString(R.string.forum_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        setupWebView();
    }

    @Override
    public void onDestroy() {
        // The WebView is removed from its container first, destroyed second, and super.onDestroy
        // runs last.
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }

        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        switch (paramInt) {
            default:
                return super.onKeyDown(paramInt, paramKeyEvent);
            // Back first stops any load in progress and steps back through the page history. Only
            // when there is no history does it finish the screen. The key is consumed in both
            // cases.
            case KeyEvent.KEYCODE_BACK:
                if (webView != null && webView.canGoBack()) {
                    webView.stopLoading();
                    webView.goBack();
                    return true;
                }
                finish();
                return true;
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void sendEmail(String paramString) {
        String picContent = "";
        String str1 = "";
        if ((paramString != null) && (!paramString.equals(""))) {
            if (paramString.contains("?")) {
                picContent = paramString.substring(paramString.indexOf(":") + 1, paramString.indexOf("?"));
                str1 = URLDecoder.decode(paramString.substring(paramString.indexOf("=") + 1));
            } else {
                picContent = paramString.substring(paramString.indexOf(":") + 1);
            }
        }

        // The first attempt pins the intent to the mail app package when EmailAppUtils reports it
        // installed. If that launch throws ActivityNotFoundException, an identical intent without
        // a package is sent, so the system picks the app.
        try {
            Intent localIntent = new Intent("android.intent.action.SEND");
            localIntent.setType("text/plain");
            localIntent.putExtra("android.intent.extra.EMAIL", new String[]{picContent});
            localIntent.putExtra("android.intent.extra.SUBJECT", str1);
            if (EmailAppUtils.getInstance().isGmailInstalled(this)) {
                localIntent.setPackage("com.google.android.gm");
            }
            startActivity(localIntent);
        } catch (android.content.ActivityNotFoundException localActivityNotFoundException) {
            localActivityNotFoundException.printStackTrace();

            Intent localIntent2 = new Intent("android.intent.action.SEND");
            localIntent2.setType("text/plain");
            localIntent2.putExtra("android.intent.extra.EMAIL", new String[]{picContent});
            localIntent2.putExtra("android.intent.extra.SUBJECT", str1);
            startActivity(localIntent2);
        }
    }
}
