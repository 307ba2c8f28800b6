/*
 * Instruction screen with two tabs, each showing a localized HTML asset in a WebView built in
 * code. onCreate registers the activity in ActivityRegistry and binds the views. setupButtons then
 * reads the intent extras, applies the Roboto font for most languages, attaches the tab listeners
 * and clicks the second tab, so that tab's page is shown first. Pages can call back through the
 * JavaScript interface named "utils", whose watchVideo opens an action video. resolveLocalizedPage
 * builds the asset URL and falls back to English when the localized file cannot be opened. The
 * registry reference is cleared in onDestroy.
 */
package com.dralavia.abdominalexercise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dralavia.abdominalexercise.utils.ActivityRegistry;
import com.dralavia.abdominalexercise.utils.FontManager;
import com.dralavia.abdominalexercise.utils.WebViewUtils;
import com.dralavia.abdominalexercise.utils.YoutubeLinks;
import com.obrobex.firebase_analytics.EventLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class InstructionActivity extends ToolbarActivity implements WebViewUtils.WatchListener {
    /**
     * Taken from the "from" intent extra in setupButtons; -1 when the extra is absent.
     */
    private int fromSource = -1;

    Button firstButton;
    Button secondButton;
    /**
     * Starts as firstButton and is replaced each time selectTab runs.
     */
    private Button selectedButton;

    private LinearLayout contentLayout;
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instruction;
    }

    @Override
    protected void setupActionBar() {
        getSupportActionBar().setTitle(getString(R.string.instruction_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void bindViews() {
        firstButton = (Button) findViewById(R.id.instruction_tab_seven);
        secondButton = (Button) findViewById(R.id.instruction_tab_abs);
        selectedButton = firstButton;
        contentLayout = (LinearLayout) findViewById(R.id.instruction_content);
        // Built in code and placed in the content container, so loadPage can reconfigure it for
        // every tab.
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.addView(webView);
        progressBar = (ProgressBar) findViewById(R.id.forum_progress);
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Set here and cleared in onDestroy, so other code can reach the live instance only while
        // it exists.
        ActivityRegistry.getInstance().instructionActivity = this;
        bindViews();
        setupButtons();
    }

    @Override
    public void onDestroy() {
        ActivityRegistry.getInstance().instructionActivity = null;
        super.onDestroy();
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        switch (paramInt) {
            default:
                return super.onKeyDown(paramInt, paramKeyEvent);
            case KeyEvent.KEYCODE_BACK:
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

    @SuppressLint("NewApi")
    public void setupButtons() {
        Intent intent = getIntent();
        // Replaces the field's initial 0 with the extra, or with -1 when the extra is missing.
        currentStep = intent.getIntExtra("current_step", -1);
        fromSource = intent.getIntExtra("from", -1);
        String language = getResources().getConfiguration().locale.getLanguage();
        // The six listed languages keep the default typeface; every other language gets Roboto
        // Regular on both tabs.
        if (!language.equals("pl") && !language.equals("uk") && !language.equals("tr") && !language.equals("el") && !language.equals("hr") && !language.equals("sr")) {
            firstButton.setTypeface(FontManager.getInstance().getRobotoRegular(this));
            secondButton.setTypeface(FontManager.getInstance().getRobotoRegular(this));
        }
        firstButton.setOnClickListener(new SevenMinutesClickListener(this));
        secondButton.setOnClickListener(new AbsClickListener(this));
        // Runs AbsClickListener as if the user had tapped it, so the screen opens on that tab.
        secondButton.performClick();
    }

    /**
     * Each call re-enables JavaScript, registers a new "utils" interface and installs a new client
     * before loading. shouldOverrideUrlLoading returns false, so links in the page are followed
     * inside the WebView.
     */
    final void loadPage(String pageName) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        webView.removeAllViews();
        @SuppressLint("SetJavaScriptEnabled") WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebViewUtils(this), "utils");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webView.loadUrl(pageName);
    }

    private final String assetBasePath = "file:///android_asset/";
    private final String sevenMinutesPage = "html/instruction_seven_minutes";
    private final String absPage = "html/instruction_abs";
    int currentStep = 0;

    /**
     * Chinese is split by country into "zh-CN" for China and "zh-TW" for any other country; other
     * languages use the bare language code. For example, "html/instruction_abs" on a French device
     * gives assetBasePath + "html/instruction_abs_fr.html". If opening that asset throws
     * IOException, the "_en" page is returned instead. The stream is opened only to test whether
     * the file exists; it is then closed, and any close error is ignored.
     */
    final String resolveLocalizedPage(String paramString) {
        String language = getResources().getConfiguration().locale.getLanguage();
        String fullName;
        if (language.equals("zh")) {
            String country = getResources().getConfiguration().locale.getCountry();
            if (country.equals(Locale.CHINA.getCountry())) {
                fullName = "zh-CN";
            } else {
                fullName = "zh-TW";
            }
        } else {
            fullName = language;
        }
        InputStream inputStream = null;
        String str1 = assetBasePath + paramString + "_" + fullName + ".html";

        try {
            inputStream = getResources().getAssets().open(paramString + "_" + fullName + ".html");
            if (inputStream == null) {
                str1 = assetBasePath + paramString + "_en.html";
            }

        } catch (IOException e) {
            e.printStackTrace();
            str1 = assetBasePath + paramString + "_en.html";
        }

        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException localIOException) {
            }
        }
        return str1;
    }

    /**
     * Both tabs are first reset to the unselected colors, then only the given button gets the
     * selected text color and background.
     */
    void selectTab(Button paramButton) {
        firstButton.setTextColor(getResources().getColor(R.color.instruction_tab_text));
        firstButton.setBackgroundResource(R.color.instruction_tab_bg);
        secondButton.setTextColor(getResources().getColor(R.color.instruction_tab_text));
        secondButton.setBackgroundResource(R.color.instruction_tab_bg);
        selectedButton = paramButton;
        selectedButton.setTextColor(getResources().getColor(R.color.instruction_tab_selected_text));
        selectedButton.setBackgroundResource(R.drawable.instruction_tab_selected);
    }

    /**
     * The page passes a 1-based number, which becomes a 0-based index for openActionVideo. The
     * analytics event logs the raw number.
     */
    @Override
    public void watchVideo(int paramInt) {
        EventLogger.sendEvent(this, "Instruction界面-" + "点击watchvideo" + paramInt);
        YoutubeLinks.getInstance().openActionVideo(this, paramInt - 1, 0);
    }
}
