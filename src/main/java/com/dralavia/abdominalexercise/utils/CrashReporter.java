/*
 * Collects a stack trace plus app, locale, device, screen, time zone and text-to-speech details
 * into a text report. It encrypts the report with a key cut from KeyProvider's output,
 * Base64-encodes it and places it last in a form-encoded body. That body is handed to
 * ErrorReportTask on a fresh thread. buildReportBody returns null when the key is unusable or
 * encryption fails, and both public methods still start the post with that null.
 */
package com.dralavia.abdominalexercise.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import com.zj.lib.tts.TtsUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.TimeZone;

import unnamed.AppStatus;
import unnamed.KeyProvider;

/**
 * Builds an encrypted diagnostic report and posts it on a new thread. sendCrashReport returns at
 * once; sendCrashReportWithNote, the crash handler's, waits for the post, as the process ends next.
 */
public class CrashReporter {
    /**
     * Returns the started thread so that a caller can join it; ctx is not read here.
     */
    private static Thread postReportAsync(Context ctx, String encodedData) {
        Thread thread = new Thread(new ErrorReportTask(encodedData));
        thread.start();
        return thread;
    }

    private static String buildReportBody(Context ctx, Throwable e, boolean intra_flag,
            String fullHeader) {
        String currentApp = "unknown";
        // Fallback values for when the package lookup throws. If the first lookup fails,
        // currentApp stays "unknown" and versionCode stays 2.
        int versionCode = 2;
        try {
            currentApp = "v" + ctx.getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0).versionName;
            versionCode = ctx.getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        StringBuffer sb = new StringBuffer();
        // The body takes the form to=…&version=…&data=…, and the data value is appended only after
        // encryption succeeds.
        sb.append("to=");
        sb.append(URLEncoder.encode("bugreports@mail.example"));
        sb.append("&version=");
        sb.append(versionCode);
        sb.append("&data=");

        KeyProvider keyProvider = new KeyProvider();
        String base64KeyServer = keyProvider.buildKey("email=bugreports@mail.example");
        // A null, empty or shorter-than-16-character key aborts the whole report with null.
        // Otherwise only the first 16 characters are used; a 24-character result, for example,
        // contributes characters 0–15.
        if (base64KeyServer == null || base64KeyServer.equals("")) {
            return null;
        }
        if (base64KeyServer.length() < 16) {
            return null;
        }
        String base64Key = base64KeyServer.substring(0, 16);

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // With a null Throwable the trace section stays empty, but the header lines are still
        // built.
        if (e != null) {
            e.printStackTrace(printWriter);
        }

        StringBuffer body = new StringBuffer();

        // true marks the report as uncaught; false marks it as caught.
        if (intra_flag) {
            body.append("Exception:uncatched\n");
        } else {
            body.append("Exception:catched\n");
        }
        body.append("From:" + AppStatus.getInstance().country + "_"
                + AppStatus.getInstance().language + "\n");

        body.append("App ");
        body.append(currentApp + "-" + versionCode);

        body.append(",Model ");
        body.append(Build.MODEL);

        body.append(",OS v");
        body.append(Build.VERSION.RELEASE);

        body.append(",Screen ");
        body.append(ctx.getResources().getDisplayMetrics().widthPixels);
        body.append("x");
        body.append(ctx.getResources().getDisplayMetrics().heightPixels);

        body.append(",");
        body.append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));

        body.append(", ");
        // A throwaway TextToSpeech instance exists only to read the default engine and language,
        // and it is shut down right after. Any Exception or Error leaves the single-space
        // placeholders.
        TextToSpeech tmp = new TextToSpeech(ctx, null);
        String engine = " ";
        String locale = " ";
        try {
            engine = tmp.getDefaultEngine();
            locale = tmp.getDefaultLanguage().toString();
        } catch (Exception e1) {
            e1.printStackTrace();
        } catch (Error e1) {
            e1.printStackTrace();
        }
        tmp.shutdown();
        body.append("engine " + engine + " / " + locale);
        body.append(", ");
        body.append("lang " + TtsUtils.getTtsLanguage(ctx));
        body.append(", ");
        body.append("select " + TtsUtils.getSelectedEngine(ctx) + " / " + TtsUtils.getSelectedLanguage(ctx));

        body.append("\n\n");
        body.append(writer.getBuffer());

        // The optional note goes after the trace, separated by a blank line.
        if (fullHeader != null)
        {
            body.append("\n\n");
            body.append(fullHeader);
        }
        byte[] encodedBytes = CryptoUtils.encrypt(base64Key, body.toString());

        // An encryption failure returns null, so the caller posts no data field at all.
        if (encodedBytes == null) {
            return null;
        }
        String strEncode = CryptoUtils.encodeBase64(encodedBytes);
        sb.append(strEncode);
        String encodeStr = sb.toString();
        return encodeStr;
    }
    public static void sendCrashReport(Context ctx, Throwable e, boolean intra_flag)
    {
        String body = buildReportBody(ctx, e, intra_flag, null);
        postReportAsync(ctx, body);
    }
    public static void sendCrashReportWithNote(Context ctx, Throwable e, boolean intra_flag, String fullHeader)
    {
        String body = buildReportBody(ctx, e, intra_flag, fullHeader);
        try {
            // join blocks the caller until the post thread ends, bounded by the task's connect and
            // read timeouts. An interrupt is only printed.
            postReportAsync(ctx, body).join();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
    }
}
