/*
 * Drives the promo flow with Robolectric. The first test clicks the main screen's ad icon and
 * checks the intent recorded for request code 100. It then builds AloneAdActivity from that same
 * intent and calls the WebView's registered JavaScript interface directly, as the page would. The
 * second test calls the same bridge from a background thread. It checks that the page only gets
 * the reply once the main looper runs, and that the activity stays open when the listed package is
 * not installed.
 */
package com.dralavia.abdominalexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The main screen's ad icon opens AloneAdActivity (request 100); when the page
 * reports that every app it lists is installed, it closes with result 77.
 */
@RunWith(RobolectricTestRunner.class)
public class AloneAdJobTest {

    @Test
    public void theAdIconOpensThePromoPageWhichClosesWithResult77() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Moves the paused main looper on by half a second so that delayed startup work
        // MainActivity posted can run before the icon is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        main.findViewById(R.id.main_ad_icon).performClick();

        // Robolectric records startActivityForResult rather than launching, and the recorded
        // intent is what the next block feeds to AloneAdActivity.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(100, opened.requestCode);
        assertEquals(AloneAdActivity.class.getName(), opened.intent.getComponent().getClassName());

        AloneAdActivity promo = Robolectric.buildActivity(AloneAdActivity.class, opened.intent).setup().get();
        WebView page = promo.findViewById(R.id.webView1);
        assertEquals("https://sale.promo.example/app/list.html?id=1&lang=en_us&pkg=" + promo.getPackageName(),
                shadowOf(page).getLastLoadedUrl());

        // The page lists one app, the app itself, which is installed.
        AloneAdActivity.JsBridge bridge = (AloneAdActivity.JsBridge) shadowOf(page).getJavascriptInterface("opreation");
        // The JSON maps a key to a three-element array whose last entry is a package name; here it
        // is the app's own package, which Robolectric reports as installed.
        bridge.getandroid("app.onList", "{\"self\":[\"Abs\",\"icon\",\"" + promo.getPackageName() + "\"]}");

        assertEquals(77, shadowOf(promo).getResultCode());
        assertTrue(promo.isFinishing());
    }

    @Test
    public void anAppToInstallIsHandedToThePageOnTheMainThread() throws Exception {
        AloneAdActivity promo = Robolectric.buildActivity(AloneAdActivity.class).setup().get();
        WebView page = promo.findViewById(R.id.webView1);
        String sale = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).getWebViewClient().onPageFinished(page, sale);

        // The page calls the bridge from its own thread.
        AloneAdActivity.JsBridge bridge = (AloneAdActivity.JsBridge) shadowOf(page).getJavascriptInterface("opreation");
        // Running the call on a separate thread and joining it before the checks keeps the
        // bridge's work off the main looper, as a WebView's JavaScript thread would.
        Thread call = new Thread(() -> bridge.getandroid("app.onList", "{\"other\":[\"Other\",\"icon\",\"org.example.other\"]}"));
        call.start();
        call.join();
        // The URL is unchanged at this point because the reply is only posted to the main looper;
        // idling it on the next line delivers the javascript: call.
        assertEquals(sale, shadowOf(page).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:app.onList({\"other\":\"true\"})", shadowOf(page).getLastLoadedUrl());
        assertFalse(promo.isFinishing());
    }
}
