/*
 * Shows a page in a WebView that is created in code and placed inside a layout container, with a
 * title, a back button and a progress bar. onCreate records a start time and inflates the layout,
 * then calls initViews before setupViews, because setupViews uses the fields that initViews
 * assigns. Link taps and load completion go to MoreAppWebViewClient, which reads the
 * package-visible progressBar field to hide it. The back key steps back through WebView history
 * before it closes the screen.
 */
package com.dralavia.abdominalexercise.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralavia.abdominalexercise.BaseActivity;
import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.utils.CountdownClock;
import com.dralavia.abdominalexercise.utils.FontManager;

public class MoreApp extends BaseActivity {
    private WebView webView;
    private TextView titleView;

    private LinearLayout webViewContainer;
    ProgressBar progressBar;
    private ImageButton backButton;

    @Override 
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        startTime = CountdownClock.now();
        setContentView(R.layout.activity_moreapp);
        initViews();
        setupViews(); 
    }

    /*
     * Initialize views
     */
    public void initViews() {
        titleView= (TextView) findViewById(R.id.title);
        backButton= (ImageButton) findViewById(R.id.btn_back);
        webViewContainer= (LinearLayout) findViewById(R.id.webview);
        // The WebView is built with this activity as its context and added to the container, so
        // the layout only needs a LinearLayout at R.id.webview.
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webViewContainer.addView(webView);
        progressBar= (ProgressBar) findViewById(R.id.progress_bar);
    }

    /*
     * Apply the title font, wire up the back button and show the progress bar
     */
    public void setupViews() {
        // The FontManager typeface is skipped for the language codes pl, uk, tr, el, hr and sr;
        // every other language gets it on the title.
        String languege = getResources().getConfiguration().locale.getLanguage();
        if(!languege.equals("pl") && !languege.equals("uk")
                && !languege.equals("tr") && !languege.equals("el")
                && !languege.equals("hr") && !languege.equals("sr")) {
            titleView.setTypeface(FontManager.getInstance().getTypeface(this));
        }

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        webView.setWebViewClient(new MoreAppWebViewClient(this));
        // findViewById returns null when the layout has no progress_bar id, so the bar is only
        // shown if it exists.
        if(progressBar!=null){
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true in both branches stops the default back handling, so the screen closes
        // only through the explicit finish once there is no history left.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            if(webView.canGoBack()){
                webView.goBack();
            }else{
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
