/*
 * Tests for the settings screens: the profile's gender and birth-year items, the
 * translation-correction mail form, the debug screen's mode and banner-source toggles, the
 * instruction and forum web pages, and the uncaught-exception handler reacting to a crash from web
 * view code. Each test acts through list item clicks and dialogs, found as the latest one shown or
 * by the "DialogFragment" tag. It then reads results back from AppPrefs, SharedPreferences or the
 * static switches in CategoryConstants and WebViewRecovery. Tests that flip those static switches
 * set them back at the end, because static state outlives a single test.
 */
package com.dralavia.abdominalexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dralavia.abdominalexercise.model.SettingItem;
import com.dralavia.abdominalexercise.setting.FitActivity;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.webkit.WebView;

import com.dralavia.abdominalexercise.utils.CrashHandler;
import com.dralavia.abdominalexercise.utils.WebViewUtils;

import unnamed.AppPrefs;
import unnamed.CategoryConstants;
import unnamed.WebViewRecovery;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Reads the detail text for the list row at position; the cast expects the adapter to hold
     * SettingItem objects.
     */
    private static String detail(ListView list, int position) {
        return ((SettingItem) list.getAdapter().getItem(position)).getDetailString();
    }

    /**
     * Depth-first search of a view tree that returns the first DatePicker found, or null; it is
     * used to reach the picker inside the dialog's decor view.
     */
    private static DatePicker findDatePicker(android.view.View view) {
        if (view instanceof DatePicker) return (DatePicker) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                DatePicker found = findDatePicker(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void profileKeepsGenderAndBirthYear() {
        FitActivity fit = Robolectric.buildActivity(FitActivity.class).setup().get();
        ListView list = fit.findViewById(R.id.listview);
        // A fresh profile shows the man label as its gender.
        assertEquals(fit.getString(R.string.gender_man), detail(list, 0));

        list.performItemClick(null, 0, 0);
        AlertDialog gender = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        gender.getListView().performItemClick(null, 0, 0);
        // Choosing row 0 should store 0 under user_gender; the default of 1 makes the check fail
        // if nothing was written.
        assertEquals(0, AppPrefs.getAppInt(fit, "user_gender", 1));
        assertEquals(fit.getString(R.string.gender_woman), detail(list, 0));

        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) fit.getSupportFragmentManager().findFragmentByTag("DialogFragment");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        DatePicker datePicker = findDatePicker(dialog.getWindow().getDecorView());
        // With no stored birth date, the picker is expected to open on 1990.
        assertEquals(1990, datePicker.getYear());
        // Calendar months are zero-based, so 5 is June.
        datePicker.updateDate(1985, 5, 15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored value is expected to be midnight UTC of the chosen day, so the expected
        // millis come from a cleared GMT calendar rather than the default zone.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        utc.clear();
        utc.set(1985, 5, 15);
        assertEquals(utc.getTimeInMillis(), AppPrefs.getLong2(fit, "user_birth_date", 0L).longValue());
        // The item's detail shows only the birth year.
        assertEquals("1985", detail(list, 1));
    }

    @Test
    public void translationCorrectionsAreMailedAndAnEmptyOneIsRefused() {
        LocalizationActivity help = Robolectric.buildActivity(LocalizationActivity.class).setup().get();
        help.findViewById(R.id.email).performClick();
        Intent next = shadowOf(help).getNextStartedActivity();
        HelpCorrectActivity correct = Robolectric.buildActivity(HelpCorrectActivity.class, next).setup().get();

        // Sending with both fields empty should only show a toast and start no activity.
        correct.findViewById(R.id.help_send).performClick();
        assertEquals(correct.getString(R.string.please_input_question), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(correct).getNextStartedActivity());

        ((EditText) correct.findViewById(R.id.help_question_input)).setText("Sit ups");
        ((EditText) correct.findViewById(R.id.help_answer_input)).setText("Sit-ups");
        correct.findViewById(R.id.help_add).performClick();
        LinearLayout entries = correct.findViewById(R.id.help_feedback_list);
        assertEquals(1, entries.getChildCount());
        correct.findViewById(R.id.help_send).performClick();
        Intent mail = shadowOf(correct).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The mail body is expected to carry each entered text followed directly by an opening
        // parenthesis.
        assertTrue(text, text.contains("Sit ups(") && text.contains("Sit-ups("));
    }

    @Test
    public void debugTogglesModesAndAdSources() {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        ListView list = debug.findViewById(R.id.debug_list);
        // debugMode is a static flag, so its value is saved before the click and restored
        // afterwards.
        boolean before = CategoryConstants.debugMode;
        list.performItemClick(null, 0, 0);
        assertEquals(!before, CategoryConstants.debugMode);
        CategoryConstants.debugMode = before;

        WebViewRecovery.bannerAdEnabled[0] = true;
        // Row 3 opens the banner-source list; clicking its first row should turn off banner source
        // 0.
        list.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog sources = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sources.getListView().performItemClick(sources.getListView().getChildAt(0), 0, 0);
        assertFalse(WebViewRecovery.bannerAdEnabled[0]);
        // Turning off the source should also drop its quoted entry from the ad key and its name
        // from row 3's detail.
        assertFalse(WebViewRecovery.getAdKey().contains("\"a-b-h\""));
        assertFalse(detail(list, 3).contains(WebViewRecovery.bannerAdNames[0]));
        WebViewRecovery.bannerAdEnabled[0] = true;
    }

    @Test
    public void instructionsShowBothTabsAndTheWatchVideoBridgeOpensTheVideo() {
        InstructionActivity instructions = Robolectric.buildActivity(InstructionActivity.class).setup().get();
        WebView page = (WebView) ((LinearLayout) instructions.findViewById(R.id.instruction_content)).getChildAt(0);
        // The abs page loads first; tapping the seven-minutes tab loads the other page into the
        // same WebView.
        assertEquals("file:///android_asset/html/instruction_abs_en.html", shadowOf(page).getLastLoadedUrl());
        instructions.findViewById(R.id.instruction_tab_seven).performClick();
        assertEquals("file:///android_asset/html/instruction_seven_minutes_en.html", shadowOf(page).getLastLoadedUrl());

        ((WebViewUtils) shadowOf(page).getJavascriptInterface("utils")).watch(1);
        Intent video = shadowOf(instructions).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertTrue(video.getDataString(), video.getDataString().startsWith("http"));
    }

    @Test
    public void forumRequestsItsPage() {
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class).setup().get();
        WebView page = (WebView) ((LinearLayout) forum.findViewById(R.id.forum_content)).getChildAt(0);
        assertEquals("https://forum.example/index", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aWebViewCrashReachesTheAppsCrashHandlerAndTurnsOffWebViewAds() {
        WebViewRecovery.bannerAdEnabled[0] = true;
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);
        NullPointerException crash = new NullPointerException("boom");
        // The single stack frame names a web view class; the test expects the handler to treat the
        // crash as coming from web view code.
        crash.setStackTrace(new StackTraceElement[]{
                new StackTraceElement("com.android.webview.chromium.WebViewChromium", "init", "WebViewChromium.java", 1)});
        try {
            handler.uncaughtException(Thread.currentThread(), crash);
        } catch (RuntimeException passedOn) {
            // the handler hands the crash on to the one before it, last
        }
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The handler is expected to record the crash in the Global preferences and to turn off
        // banner source 0.
        assertEquals(1000, app.getSharedPreferences("Global", 0).getInt("anr_tracker", 0));
        assertTrue(app.getSharedPreferences("Global", 0).getBoolean("webview_crashed", false));
        assertFalse(WebViewRecovery.bannerAdEnabled[0]);
        // All three ad-source switch arrays are refilled with true, so later tests start with
        // every source enabled whatever the handler cleared.
        java.util.Arrays.fill(WebViewRecovery.bannerAdEnabled, true);
        java.util.Arrays.fill(WebViewRecovery.cardAdEnabled, true);
        java.util.Arrays.fill(WebViewRecovery.interstitialAdEnabled, true);
    }
}
