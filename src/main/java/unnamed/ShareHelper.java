package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.obrobex.share_lib.R;

import java.io.File;

public class ShareHelper {

    /**
     * type is the target package name. An empty imagePath skips both the targeted share and the
     * fallback, so the method returns without doing anything. A null type with a non-empty path
     * reaches type.equals in the fallback and throws NullPointerException.
     */
    public static void shareWithPackage(Activity activity, String type, String imagePath) {
        // Set only once a targeted intent is built, and cleared again if no activity handles it;
        // while false, control goes to the fallback dialog.
        boolean isEnable = false;
        boolean isInsta = TextUtils.equals(type, "com.instagram.android");

        Intent sendIntent = new Intent("android.intent.action.SEND");
        if (isAppEnabled(activity, type) && !TextUtils.isEmpty(imagePath)) {
            isEnable = true;
            sendIntent.setPackage(type);
            File imageFileToShare = new File(imagePath);
            if (Build.VERSION.SDK_INT> 23){
                try {
                    // The authority is the package name plus FileProviderConfig.authoritySuffix
                    // and has to match this app's declared provider. A file outside the provider's
                    // configured paths raises IllegalArgumentException, which is logged, and the
                    // intent is launched with no stream.
                    Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + FileProviderConfig.authoritySuffix, imageFileToShare);
                    Log.e("File Selector", "The selected file shared: " + photoURI);
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.setDataAndType(photoURI, "image/*");
                    sendIntent.putExtra("android.intent.extra.STREAM", photoURI);
                } catch (IllegalArgumentException e) {
                    Log.e("File Selector", "The selected file can't be shared: " + imageFileToShare.toString(), e);
                }
            }else {
                sendIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(imageFileToShare));
                sendIntent.setType("image/*");
                // setFlags replaces any flags already set on this intent.
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            }

            // For Instagram, its data directories on external storage are created before the
            // launch.
            if (isInsta) {
                createInstagramDirs();
            }
        }
        if (isEnable) {
            // Request code 5 for Instagram and 4 for any other app; shareImageForResult also uses
            // 4.
            int REQUEST_CODE_DOWNLOAD_APP = (isInsta) ? 5 : 4;
            try {
                activity.startActivityForResult(sendIntent, REQUEST_CODE_DOWNLOAD_APP);
            } catch (ActivityNotFoundException e) {
                // When the targeted package has no matching activity, the fallback below runs,
                // just as it does for a disabled app.
                isEnable = false;
            }
        }
        // This intent never gets a package, so any app that accepts the image can handle it; it is
        // passed to the share-with-other-app button's listener.
        if (!isEnable && !TextUtils.isEmpty(imagePath)) {
            File imageFileToShare = new File(imagePath);
            Intent sendIntent1 = new Intent("android.intent.action.SEND");
            if (Build.VERSION.SDK_INT >23){
                try {
                    Uri photoURI1 = FileProvider.getUriForFile(activity, activity.getPackageName() + FileProviderConfig.authoritySuffix, imageFileToShare);
                    sendIntent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent1.setDataAndType(photoURI1, "image/*");
                    sendIntent1.putExtra("android.intent.extra.STREAM", photoURI1);
                }catch (IllegalArgumentException e) {
                    Log.e("File Selector", "The selected file can't be shared: " + imageFileToShare.toString());
                }
            }else {
                sendIntent1.putExtra("android.intent.extra.STREAM", Uri.fromFile(imageFileToShare));
                sendIntent1.setType("image/*");
                sendIntent1.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            }

            final Dialog shareDialog = new Dialog(activity);
            shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            shareDialog.setContentView(R.layout.share_no_app_dialog);
            // ColorDrawable(0) is fully transparent, so the dialog window draws no background of
            // its own.
            shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            String content;
            String btnTitle = "";
            // Known package names map to a display name; any other package leaves it empty, and
            // the formatted texts then show a blank name.
            if (type.equals("com.instagram.android")) {
                btnTitle = "Instagram";
            } else if (type.equals("com.facebook.katana")) {
                btnTitle = "Facebook";
            } else if (type.equals("com.twitter.android")) {
                btnTitle = "Twitter";
            } else if (type.equals("com.whatsapp")) {
                btnTitle = "Whatsapp";
            } else if (type.equals("com.facebook.orca")) {
                btnTitle = "Messenger";
            }
            // Each string resource is a format with one placeholder filled with the display name;
            // the download button gets the name upper-cased with the default locale.
            content = String.format(activity.getString(R.string.app_not_installed_title), new Object[]{btnTitle});
            String content1 = String.format(activity.getString(R.string.app_not_installed_content), new Object[]{btnTitle});
            String btnTitle1 = String.format(activity.getString(R.string.app_not_installed_download_app), new Object[]{btnTitle.toUpperCase()});

            TextView tvDialogTitle = (TextView) shareDialog.findViewById(R.id.no_app_dialog_title);
            TextView tvDialogContent = (TextView) shareDialog.findViewById(R.id.no_app_dialog_content);
            TextView tvDownloadApp = (TextView) shareDialog.findViewById(R.id.btn_download_app);
            TextView tvCancel = (TextView) shareDialog.findViewById(R.id.btn_cancel);

            //转译文字大写
            setUpperCaseText(tvCancel, activity);

            tvDialogTitle.setText(content);
            tvDialogContent.setText(content1);
            tvDownloadApp.setText(btnTitle1);

            shareDialog.show();

            shareDialog.findViewById(R.id.btn_download_app).setOnClickListener(new DownloadAppClickListener(shareDialog, activity, type));
            shareDialog.findViewById(R.id.btn_share_with_other_app).setOnClickListener(new IntentClickListener(activity, sendIntent1, shareDialog));
            shareDialog.findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(shareDialog));
        }
    }

    /**
     * Sends the image with no target package, so the system chooses the handler, and the result
     * returns under request code 4. The self-share flag and file path extras are added only on the
     * FileProvider path.
     */
    public static void shareImageForResult(Activity activity, String filePath) {
        Intent sendIntent = new Intent("android.intent.action.SEND");
        File imageFileToShare = new File(filePath);
        if (Build.VERSION.SDK_INT >23){
            try {
                Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + FileProviderConfig.authoritySuffix, imageFileToShare);
                Log.e("File Selector", "The selected file shared: " + photoURI);
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.setDataAndType(photoURI, "image/*");
                sendIntent.putExtra("android.intent.extra.STREAM", photoURI);
                sendIntent.putExtra("EXTRA_KEY_SHARE_SELF", true);
                sendIntent.putExtra("EXTRA_KEY_IMAGE_FILE_PATH", filePath);
            } catch (IllegalArgumentException e) {
                Log.e("File Selector", "The selected file can't be shared: " + imageFileToShare.toString(), e);
            }
        }else {
            //使用Uri封装文件
            sendIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(imageFileToShare));
            sendIntent.setType("image/*");
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        }

        // With no matching activity the exception is printed and nothing opens.
        try {
            activity.startActivityForResult(sendIntent, 4);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only for enabled setting 0 (default) or 1 (enabled); disabled states give false. A null
     * argument returns false at once, and an unknown package makes the PackageManager throw
     * IllegalArgumentException, which is also turned into false.
     */
    public static boolean isAppEnabled(Context context, String packageName) {
        if ((context == null) || (packageName == null)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            int flag = pm.getApplicationEnabledSetting(packageName);
            return (flag == 0) || (flag == 1);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same intent as shareImageForResult, but started with startActivity, so no result comes back;
     * the self-share flag and file path extras are attached on both Uri paths.
     */
    public static void shareToSelf(Activity activity, String filePath) {
        Intent sendIntent = new Intent("android.intent.action.SEND");
        File imageFileToShare = new File(filePath);
        Log.e("File Selector", "包名" + activity.getApplicationContext().getPackageName());
        if (Build.VERSION.SDK_INT >23){
            try {
                Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + FileProviderConfig.authoritySuffix, imageFileToShare);
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.setDataAndType(photoURI, "image/*");
                sendIntent.putExtra("android.intent.extra.STREAM", photoURI);
            } catch (IllegalArgumentException e) {
                Log.e("File Selector", "The selected file can't be shared: " + imageFileToShare.toString(), e);
            }
        }else {
            //使用Uri封装文件
            sendIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(imageFileToShare));
            sendIntent.setType("image/*");
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        }
        sendIntent.putExtra("EXTRA_KEY_SHARE_SELF", true);
        sendIntent.putExtra("EXTRA_KEY_IMAGE_FILE_PATH", filePath);

        try {
            activity.startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store page with no referrer.
     */
    public static void openStoreListing(Context mContext, String appPkg) {
        openStoreListingWithParams(mContext, appPkg, null);
    }

    public static void openStoreListingWithParams(Context mContext, String appPkg, String referrer) {
        Intent intent;
        String mStoreUrlDirectLink = "market://details?id=" + appPkg;
        String mNoAvailableStoreUrl = "https://play.google.com/store/apps/details?id=" + appPkg;

        if (referrer != null) {
            mStoreUrlDirectLink = mStoreUrlDirectLink + referrer;
            mNoAvailableStoreUrl = mNoAvailableStoreUrl + referrer;
        }

        // If the store app is usable, up to three attempts run in order: the market Uri sent to
        // the store's named activity, then the https page limited to the store package, then the
        // https page in any handler. Each attempt runs only if the one before threw. Without the
        // store app, only the last form is tried.
        if (isAppEnabled(mContext, "com.android.vending")){
            try {
                Uri uri = Uri.parse(mStoreUrlDirectLink);
                intent = new Intent("android.intent.action.VIEW");
                // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClassName("com.android.vending", "com.google.android.finsky.activities.MainActivity");
                intent.setData(uri);
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Utils", "download app1");
                try {
                    Uri uri = Uri.parse(mNoAvailableStoreUrl);
                    intent = new Intent("android.intent.action.VIEW");
                    intent.setPackage("com.android.vending");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(uri);
                    mContext.startActivity(intent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Log.e("Utils", "download app2");
                    try {
                        Uri uri = Uri.parse(mNoAvailableStoreUrl);
                        intent = new Intent("android.intent.action.VIEW");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(uri);
                        mContext.startActivity(intent);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        Log.e("Utils", "download app3");
                    }
                }
            }
        } else {
            // 没有GoogleMarket
            try {
                Uri uri = Uri.parse(mNoAvailableStoreUrl);
                intent = new Intent("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(uri);
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Utils", "download app4");
            }
        }
    }

    /**
     * Creates five directories under external storage in Android/data/com.instagram.android when
     * they are missing. mkdirs also creates parent directories, and its result is not checked, so
     * a failed creation goes unreported.
     */
    public static void createInstagramDirs(){
        String instagramDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/com.instagram.android";
        File videosDirPath = new File(instagramDirPath+"/files/videos");
        File coversDirPath = new File(instagramDirPath+"/files/covers");
        File musicDirPath = new File(instagramDirPath+"/files/music");
        File renderedVideosDirPath = new File(instagramDirPath+"/files/rendered_videos");
        File cachesDirPath = new File(instagramDirPath+"/caches");

        if (!videosDirPath.exists()) {
            videosDirPath.mkdirs();
        }
        if (!coversDirPath.exists()) {
            coversDirPath.mkdirs();
        }
        if (!musicDirPath.exists()) {
            musicDirPath.mkdirs();
        }
        if (!renderedVideosDirPath.exists()) {
            renderedVideosDirPath.mkdirs();
        }
        if (!cachesDirPath.exists()) {
            cachesDirPath.mkdirs();
        }
    }

    /**
     * Upper-cases the view's current text using the locale from the context's configuration; a
     * null view or context leaves everything unchanged.
     */
    public static void setUpperCaseText(TextView tView, Context mContext) {
        if (tView != null && mContext != null) {
            String text = tView.getText().toString();
            tView.setText(text.toUpperCase(mContext.getResources().getConfiguration().locale));
        }
    }

    public static void openFileWith(Context context, File filePath, String pkgName, Bundle bundle, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(filePath), type);
        if (pkgName != null) {
            intent.setPackage(pkgName);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + FileProviderConfig.authoritySuffix, filePath);
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setDataAndType(photoURI, type);
                if (pkgName != null) {
                    intent2.setPackage(pkgName);
                }
                if (bundle != null) {
                    intent2.putExtras(bundle);
                }
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent2.putExtra("EXTRA_KEY_SHARE_SELF", true);
                intent2.putExtra("EXTRA_KEY_IMAGE_FILE_PATH", filePath.getAbsolutePath());
                context.startActivity(intent2);
            } catch (Exception e2) {
                e2.printStackTrace();
                Intent intent3 = new Intent(Intent.ACTION_VIEW);
                intent3.setDataAndType(Uri.fromFile(filePath), type);
                try {
                    // A null chooser title makes the system use its default title.
                    context.startActivity(Intent.createChooser(intent3, null));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
