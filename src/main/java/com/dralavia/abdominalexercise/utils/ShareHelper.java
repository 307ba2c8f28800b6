package com.dralavia.abdominalexercise.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dralavia.abdominalexercise.R;

import java.io.File;

public class ShareHelper {

    public static void shareFile(Activity activity, String filePath, String chooserTitle,
            String subject, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        File file = new File(filePath);
        // A missing file degrades to a text-only share with the same subject and text.
        if(file.exists()){
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                uri = FileProvider.getUriForFile(activity, activity.getPackageName()+".fileprovider", file);
            }else{
                uri = Uri.fromFile(file);
            }
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
        }else{
            share.setType("text/plain");
        }
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(share, chooserTitle));
    }

    public static boolean isAppEnabled(Context ctx, String packageName) {
        if (ctx == null || packageName == null) {
            return false;
        }
        PackageManager packageManager = ctx.getPackageManager();
        try {
            // DEFAULT and ENABLED both count as enabled, while an installed but disabled app
            // returns false. An unknown package makes getApplicationEnabledSetting throw
            // IllegalArgumentException, which also yields false, as does any other Throwable.
            int state = packageManager.getApplicationEnabledSetting(packageName);
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                    || state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                return true;
            }
            return false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void shareToApp(Activity activity,
            String packageName,
            String filePath,
            String chooserTitle,
            String subject,
            String text) {

        boolean succeeded = false;
        Intent share;
        // TextUtils.equals is null-safe. This flag picks request code 5 and the extra folder setup
        // below.
        boolean isInstagramApp = TextUtils.equals(packageName, "com.instagram.android");


        share = new Intent(Intent.ACTION_SEND);

        boolean isInstalled = isAppEnabled(activity, packageName);

        // A targeted share needs both an enabled package and a non-empty path; otherwise succeeded
        // stays false and the intent is never started.
        if (isInstalled && !TextUtils.isEmpty(filePath)) {
            succeeded = true;
            share.setPackage(packageName);

            File file = new File(filePath);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                try {
                    Uri uri = Uri.fromFile(file);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        uri = FileProvider.getUriForFile(activity, activity.getPackageName()+".fileprovider", file);
                    }

                    Log.e("File Selector", "The selected file shared: " + uri);
                    /** Add the URI and the proper MIME type to the Intent */
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.setDataAndType(uri, "image/*");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                } catch (IllegalArgumentException e) {
                    Log.e("File Selector", "The selected file can't be shared: " + file.toString(), e);
                }
            } else {
                // Below API 23 a plain file URI is attached only as a stream extra, with no data
                // field.
                Uri uri = Uri.fromFile(file);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setType("image/*");
                share.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            }

            // The folders are created before the intent starts.
            if (isInstagramApp) {
                createInstagramDirs();
            }
        }else{
            if(!isInstagramApp){
                share.setType("text/plain");
            }
        }
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, text);


        if (succeeded) {
            // Request code returned with the activity result: 5 for the matched package, 4 for any
            // other.
            int resultCode = isInstagramApp ? 5 : 4;
            try {
                activity.startActivityForResult(share, resultCode);
            } catch (ActivityNotFoundException e) {
                // A package with no activity for ACTION_SEND falls through to the fallback dialog.
                succeeded = false;
            }
        }

        if (!succeeded) {
            // Without a file path there is nothing to offer, so the method returns with no
            // feedback.
            if (TextUtils.isEmpty(filePath)) {
                return;
            }

            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_color_find_app);
            dialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Only five package names get a display name; any other package formats the texts with
            // an empty name.
            String appName = "";
            if (packageName.equals("com.instagram.android")) {
                appName = "Instagram";
            } else if (packageName.equals("com.facebook.katana")) {
                appName = "Facebook";
            } else if (packageName.equals("com.twitter.android")) {
                appName = "Twitter";
            } else if (packageName.equals("com.whatsapp")) {
                appName = "Whatsapp";
            } else if (packageName.equals("com.facebook.orca")) {
                appName = "Messenger";
            }

            // Each resource string is a format taking the app name, and the store button uses the
            // upper-cased name.
            String tip = String.format(activity.getString(R.string.ap_app_not_installed), appName);
            String msg = String.format(activity.getString(R.string.did_you_know), appName);
            String go = String.format(activity.getString(R.string.go_to_store), appName.toUpperCase());

            TextView titleTv = (TextView) dialog.findViewById(R.id.title_tv);
            TextView tipTv = (TextView) dialog.findViewById(R.id.tip_tv);
            TextView goTv = (TextView) dialog.findViewById(R.id.go_tv);
            TextView cancelTv = (TextView) dialog.findViewById(R.id.cancel_tv);
            ShareHelper.setUppercaseText(cancelTv, activity);

            titleTv.setText(tip);
            tipTv.setText(msg);
            goTv.setText(go);

            dialog.show();

            // The listeners are bound after show(); findViewById works because setContentView
            // already inflated the layout.
            dialog.findViewById(R.id.go_tv)
                    .setOnClickListener(new DismissAndOpenStoreListener(dialog, activity, packageName));
            dialog.findViewById(R.id.share_tv).setOnClickListener(new DismissAndShareListener(activity, filePath, chooserTitle, subject, text, dialog));
            dialog.findViewById(R.id.cancel_tv)
                    .setOnClickListener(new DismissListener(dialog));
        }
    }

    public static void openAppStore(Context context, String packageName) {
        openAppStoreWithParams(context, packageName, null);
    }

    /**
     * params is appended raw to both URLs, so it needs a leading '&' to form an extra query
     * parameter. For example, "&hl=en" yields details?id=pkg&hl=en.
     */
    public static void openAppStoreWithParams(Context context, String packageName, String params) {
        Uri uri;
        Intent intent;

        String marketPage = "market://details?id=" + packageName;
        String webPage = "https://play.google.com/store/apps/details?id=" + packageName;

        if (params != null) {
            marketPage = marketPage + params;
            webPage = webPage + params;
        }

        // With the store app enabled, three attempts run in order: the market URI aimed at the
        // store's main activity by class name, then the web URL limited to the store package, then
        // the web URL for any handler such as a browser. Each failure is printed and logged before
        // the next attempt.
        if (isAppEnabled(context, "com.android.vending")) {
            try {
                uri = Uri.parse(marketPage);
                intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets a non-Activity context start the activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClassName("com.android.vending",
                        "com.google.android.finsky.activities.MainActivity");
                intent.setData(uri);
                context.startActivity(intent);
            } catch (Exception marketErr) {
                marketErr.printStackTrace();
                Log.e("Utils", "download app1");

                try {
                    uri = Uri.parse(webPage);
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("com.android.vending");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(uri);
                    context.startActivity(intent);
                } catch (Exception webStoreErr) {
                    webStoreErr.printStackTrace();
                    Log.e("Utils", "download app2");

                    try {
                        uri = Uri.parse(webPage);
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(uri);
                        context.startActivity(intent);
                    } catch (Exception browserErr) {
                        browserErr.printStackTrace();
                        Log.e("Utils", "download app3");
                    }
                }
            }
        } else {
            // Without the store app, only the web URL is tried.
            try {
                uri = Uri.parse(webPage);
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(uri);
                context.startActivity(intent);
            } catch (Exception marketErr) {
                marketErr.printStackTrace();
                Log.e("Utils", "download app4");
            }
        }
    }

    /**
     * Creates five folders under that package's data directory on external storage, but only those
     * that are missing. The mkdirs results are ignored, so if creation fails the share proceeds
     * anyway.
     */
    public static void createInstagramDirs() {
        File file;
        String path = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/Android/data/com.instagram.android";
        file = new File(path + "/files/videos");
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(path + "/files/covers");
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(path + "/files/music");
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(path + "/files/rendered_videos");
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(path + "/caches");
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Replaces the view's text with its upper-case form in the configuration locale; a null view
     * or context leaves everything unchanged.
     */
    public static void setUppercaseText(TextView textView, Context context) {
        if (textView == null || context == null) {
            return;
        }
        String upperString = textView.getText().toString()
                .toUpperCase(context.getResources().getConfiguration().locale);
        textView.setText(upperString);
    }
}
