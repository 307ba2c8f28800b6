/*
 * Shows a promotional web page in a WebView and talks to it through JsBridge, registered as
 * "opreation". onCreate builds the page URL from saleUrl plus the device language, country and
 * package name, then loads it. The page calls getandroid with a JavaScript callback name and a
 * JSON list of apps; the bridge marks which ones are not installed and, once the page has finished
 * loading, calls that function with the result. When every listed app is already installed, or
 * debug mode is on, the activity finishes with result code 77. Links to other hosts leave the
 * WebView, and geturl sends an app link to Google Play.
 */
package com.dralavia.abdominalexercise;

import android.view.View;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrobex.firebase_analytics.FirebaseEvents;
import com.obrobex.funnyad.effects.EffectAnimation;
import com.obrobex.funnyad.effects.EffectContext;
import com.obrobex.funnyad.effects.ParticlesView;
import com.obrobex.funnyad.effects.ScreenSize;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.AppInstallChecker;
import unnamed.CategoryConstants;
import unnamed.RectEffectProvider;

public class AloneAdActivity extends BaseActivity {
    /**
     * One-shot flag read in onCreate: when set, the built page URL is also opened in an outside
     * app and the flag is cleared.
     */
    private static boolean openOnCreate = false;
    /**
     * Base URL of the promo page; it already carries a query, so onCreate appends further
     * parameters with "&", and isSalePage compares links against its scheme and host.
     */
    private static String saleUrl = "https://sale.promo.example/app/list.html?id=1";
    /**
     * Accepts only a dotted JavaScript name such as "app.onApps" or "$cb"; invokeCallback injects
     * nothing whose name contains brackets, quotes or spaces.
     */
    private static final Pattern CALLBACK_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    private EffectAnimation effectOne;
    private EffectAnimation effectTwo;
    ParticlesView particlesView;
    Handler mHandler = new AdTimeoutHandler(this);
    /**
     * One bridge instance is both exposed to the page and called from onPageFinished, so its
     * fields carry state between the page load and the JavaScript call.
     */
    private JsBridge jsOb = new JsBridge();
    private WebView webView;

    private void closeActivity() {
        finish();
    }

    /**
     * Each effect is released at most once and nulled, so a second call does nothing.
     */
    private void releaseEffects() {
        if (this.particlesView != null) {
            this.particlesView.stop();
            this.particlesView.release();
            this.particlesView = null;
        }
        if (this.effectOne != null) {
            this.effectOne.release();
            this.effectOne = null;
        }
        if (this.effectTwo != null) {
            this.effectTwo.release();
            this.effectTwo = null;
        }
    }

    /**
     * Builds two effects that each span the whole screen and share one anti-aliased Paint and one
     * EffectContext; they are kept in effectOne and effectTwo so releaseEffects can free them.
     */
    final List<EffectAnimation> createEffects() {
        List<EffectAnimation> drawerList = new ArrayList();
        if (drawerList.isEmpty()) {
            Paint paint = new Paint(1);
            Rect rect = new Rect(0, 0, ScreenSize.getWidth(this), ScreenSize.getHeight(this));
            EffectContext effectContext = new EffectContext(this);
            RectEffectProvider rectDrawableProvider = new RectEffectProvider(this, effectContext);
            this.effectOne = new EffectAnimation(rectDrawableProvider, rect, paint);
            this.effectOne.setRepeatCount(-1);
            this.effectOne.setRepeatMode(1);
            drawerList.add(this.effectOne);
            RectEffectProvider badgeDrawableProvider = new RectEffectProvider(this, effectContext);
            this.effectTwo = new EffectAnimation(badgeDrawableProvider, rect, paint);
            this.effectTwo.setRepeatCount(-1);
            this.effectTwo.setRepeatMode(1);
            drawerList.add(this.effectTwo);
        }
        return drawerList;
    }

    /**
     * Only scheme and host are compared, case-insensitively; path and query are ignored, so any
     * page on the same host counts, while another subdomain or a URL with no scheme does not.
     */
    private static boolean isSalePage(String url) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(saleUrl);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost());
    }

    private void startBackgroundTask() {
        new Thread(new BackgroundTaskRunnable(this)).start();
    }

    public void go(String str) {
        Uri parse = Uri.parse(str);
        // Opens the URI in whatever app handles VIEW for it.
        Intent intent = new Intent("android.intent.action.VIEW");
        // startActivity throws when no app handles the URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(parse);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alone_ad);
        this.webView = (WebView) findViewById(R.id.webView1);
        this.particlesView = (ParticlesView) findViewById(R.id.sun_flakes_view);
        startBackgroundTask();
        this.webView.setWebChromeClient(new AloneAdChromeClient(this));
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Marks the page as loaded and, if getandroid has already stored a callback, sends
                // it now; whichever of page load and getandroid comes second triggers the call.
                AloneAdActivity.this.jsOb.invokeCallback();
                AloneAdActivity.this.webView.setVisibility(View.VISIBLE);
                FirebaseEvents.logPromoPageOpened(AloneAdActivity.this);
                Analytics.logEvent(AloneAdActivity.this, "抽屉内推", "打开成功", "");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links on the sale host stay in this WebView; every other link goes to go, and
                // returning true keeps the WebView from loading it itself. A null URL is ignored.
                if (url != null && isSalePage(url)) {
                    view.loadUrl(url);
                } else if (url != null) {
                    try {
                        go(url);
                    } catch (Exception e) {
                        // A failed outside launch is only logged and the tap is dropped.
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                FirebaseEvents.logPromoPageError(AloneAdActivity.this, "" + errorCode);
                Analytics.logEvent(AloneAdActivity.this, "抽屉内推", "打开失败", errorCode + "");
            }
        });
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        WebSettings mWebSettings = this.webView.getSettings();
        mWebSettings.setSavePassword(false);
        mWebSettings.setSaveFormData(false);
        // 8388608 bytes is 8 × 1024 × 1024, an 8 MiB cap for the app cache kept in the app's cache
        // directory.
        mWebSettings.setAppCacheMaxSize(8388608);
        mWebSettings.setAppCachePath(cacheDirPath);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAppCacheEnabled(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl so the page's scripts can reach the bridge as soon as the page
        // loads.
        this.webView.addJavascriptInterface(this.jsOb, "opreation");
        // For an English-US device this appends "&lang=en_us" and then "&pkg=" with this app's
        // package name.
        String url = saleUrl + "&lang=" + getResources().getConfiguration().locale.getLanguage().toLowerCase() + "_" + getResources().getConfiguration().locale.getCountry().toLowerCase() + "&pkg=" + getPackageName();
        this.webView.loadUrl(url);
        if (openOnCreate) {
            go(url);
            openOnCreate = false;
        }
    }

    @Override
    protected void onDestroy() {
        releaseEffects();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 16908332 is the value of android.R.id.home, the toolbar's up button.
        if (item.getItemId() == 16908332) {
            closeActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        // Logs a promo click every time the activity becomes visible, not only on first creation.
        FirebaseEvents.logPromoEvent(this, "");
        Analytics.logEvent(this, "抽屉内推", "点击", "");
        super.onStart();
    }

    /**
     * Holds the callback name in url (a JavaScript name, not a link), its JSON argument in arg,
     * ready once the page has loaded, and success once the callback has been sent.
     */
    public class JsBridge {
        private JSONObject arg = null;
        private boolean ready = false;
        private boolean success = false;
        private String url = "";

        @JavascriptInterface
        public void getandroid(String url, String msg) {
            try {
                String str;
                JSONObject apps = new JSONObject(msg);
                Iterator<String> keys = apps.keys();
                JSONObject arg = new JSONObject();
                boolean install = false;
                while (keys.hasNext()) {
                    str = (String) keys.next();
                    JSONArray app = apps.getJSONArray(str);
                    if (app.length() > 2) {
                        if (AppInstallChecker.isInstalled(AloneAdActivity.this, app.getString(2))) {
                            arg.put(str, "false");
                        } else {
                            install = true;
                            arg.put(str, "true");
                        }
                    }
                }
                // Finishes with result 77 when no listed app is missing (including an empty list)
                // or debug mode is on; setResult comes before finish so the caller receives the
                // code.
                if (!install || CategoryConstants.debugMode) {
                    AloneAdActivity.this.setResult(77);
                    AloneAdActivity.this.finish();
                    return;
                }
                // The bridge runs on its own thread; the WebView and the flags belong to the UI thread.
                AloneAdActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JsBridge.this.url = url;
                        JsBridge.this.arg = arg;
                        // Sends only if the page has already loaded and nothing has been sent yet;
                        // otherwise onPageFinished sends it later.
                        if (ready && !success) {
                            invokeCallback();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON ends the activity with the same result 77.
                AloneAdActivity.this.setResult(77);
                AloneAdActivity.this.finish();
            }
        }

        /**
         * ready is set before the checks, so a later getandroid knows the page is loaded even when
         * nothing can be sent yet. Example: url "show" and arg {"a":"true"} give the script
         * javascript:show({"a":"true"}).
         */
        public void invokeCallback() {
            this.ready = true;
            if (AloneAdActivity.this.webView != null && !TextUtils.isEmpty(this.url) && this.arg != null
                    && CALLBACK_NAME.matcher(this.url).matches()) {
                String script = "javascript:" + this.url + "(" + this.arg + ")";
                AloneAdActivity.this.webView.loadUrl(script);
                this.success = true;
            }
        }

        @JavascriptInterface
        public void geturl(String ourl) {
            FirebaseEvents.logPromoEvent(AloneAdActivity.this, "url:" + ourl);
            Analytics.logEvent(AloneAdActivity.this, "抽屉内推", "安装", ourl);
            // ourl is expected to carry a query already, since the referrer is appended with "&".
            String url = ourl + "&referrer=utm_source%3DMaleWorkout%26utm_medium%3Dsetting_drawer";
            Log.i("myLog", "url:" + url);
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Tries the Google Play app first; if that launch throws, the catch retries
                // without a package so any handler can open the link.
                intent.setPackage("com.android.vending");
                AloneAdActivity.this.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AloneAdActivity.this.startActivity(intent);
            }
        }
    }
}
