/*
 * Handles uncaught exceptions by counting them in the Global preferences, sending a crash report,
 * and disabling WebView, ad or app-wall features when the exception, its message, its thread or
 * its stack points at them. It then passes the exception to the handler that was the default when
 * this one was constructed. The constructor stores a random anr_uuid the first time, so every
 * later report carries the same value.
 */
package com.dralavia.abdominalexercise.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

import unnamed.AppPrefs;
import unnamed.WebViewRecovery;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (getAnrUuid(context).equals("")) {
            setAnrUuid(context, "" + new Random().nextLong());
        }
    }

    public static SharedPreferences getPrefs(Context context)
    {
        return context.getSharedPreferences("Global", Context.MODE_PRIVATE);
    }

    public static String getAnrUuid(Context context)
    {
        return getPrefs(context).getString("anr_uuid", "");
    }

    public static void setAnrUuid(Context context, String value)
    {
        getPrefs(context).edit().putString("anr_uuid", value).apply();
    }
    public int getAnrTracker(Context context)
    {
        return getPrefs(context).getInt("anr_tracker", 0);
    }

    public void setAnrTracker(Context context, int value)
    {
        getPrefs(context).edit().putInt("anr_tracker", value).apply();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        int errorCounter = getAnrTracker(context);
        // The stored count jumps to 1000 on the first crash and then grows by one: 0 becomes 1000,
        // 1000 becomes 1001, while the report shows errorCounter plus one.
        setAnrTracker(context, errorCounter >= 1000 ? errorCounter+1 : 1000);
        CrashReporter.sendCrashReportWithNote(context, ex, true,
                "ErrorCount: " + (errorCounter+1) + "\n\n" + getAnrUuid(context));
        StackTraceElement[] arr = ex.getStackTrace();
        String report = "";
        if (null != ex.getClass()) {
            report += ex.getClass().getName();
        }
        // Only NullPointerException and IllegalArgumentException get the stack-frame checks below;
        // each matching frame calls the recovery again, so it can run several times for one crash.
        if (report.equals("java.lang.NullPointerException") || report.equals("java.lang.IllegalArgumentException")) {
            for (StackTraceElement element : arr) {
                report = "" + element.getClassName();
                if (report.contains("zo")
                        && element.getMethodName().equals("a") && element.getLineNumber() == 172) {
                    WebViewRecovery.handleWebViewCrash(context);
                }
                if (report.contains("android.webkit.WebViewClassic")) {
                    WebViewRecovery.handleWebViewCrash(context);
                }
                if (report.contains("com.google.android.gms.ads")) {
                    WebViewRecovery.handleWebViewCrash(context);
                }
                if (report.contains("android.webkit.WebViewFactory")) {
                    WebViewRecovery.handleWebViewCrash(context);
                }
                if (report.contains("com.android.webview.chromium")) {
                    WebViewRecovery.handleWebViewCrash(context);
                }
            }
        } else if (report.equals("java.lang.SecurityException")) {
            // Concatenating with an empty string turns a null message into the text null, so
            // contains never throws.
            report = "" + ex.getMessage();
            if (report.contains("READ_GSERVICES")) {
                WebViewRecovery.handleWebViewCrash(context);
            }
        }
        report = "" + ex.getMessage();
        if (report.contains("Cannot load WebView")) {
            WebViewRecovery.handleWebViewCrash(context);
        }

        // Any exception on a thread whose name contains AdWorker triggers the recovery, whatever
        // its type.
        if (null != thread.getName() && thread.getName().contains("AdWorker")) {
            WebViewRecovery.handleWebViewCrash(context);
        }

        // Runs for every exception type; frames from the crash-reporting SDKs are matched but left
        // alone.
        for (StackTraceElement element : arr) {
            report = "" + element.getClassName();
            if (report.contains("com.crashlytics.android")) {
                // 不予理会
            }
            if (report.contains("io.fabric.sdk.android")) {
                // 不予理会
            }
            if (report.contains("mobvista")) {
                // 崩溃后关闭Mobvista
                AppPrefs.setMobvistaAppwallEnabled(context, false);
            }

            if (report.contains("com.facebook.ads")) {
                // 停用FAN
                AppPrefs.setFanAdEnabled(context, false);
            }
        }

        // Delegating last lets the previous default handler do its normal crash handling after the
        // preferences are updated.
        defaultHandler.uncaughtException(thread, ex);
    }
}
