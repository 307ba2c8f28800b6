/*
 * Base activity that starts the shared TtsHelper speech engine behind a cancelable loading dialog
 * and may shut that engine down when the activity is destroyed. onCreate sets waitingForResult,
 * shows the dialog, starts initialization with callbacks and a listener that hold this activity,
 * and onActivityResult then either asks for TTS data installation or initializes again. The
 * keep-screen-on window flag follows the "keep_screen_on" preference on every resume.
 */
package com.dralavia.abdominalexercise;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import com.zj.lib.tts.TtsHelper;

import unnamed.AppPrefs;

public class TTSActivity extends BaseActivity {
    /**
     * Set true in onCreate and cleared only when the request 2 result arrives.
     */
    protected boolean waitingForResult = false;
    protected ProgressDialog loadingDialog;
    /**
     * When false, the next onDestroy that would shut the engine down skips it and resets this to
     * true, so the skip happens only once.
     */
    protected boolean shouldReleaseOnDestroy = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        waitingForResult = true;
        showLoading();
        if (Build.VERSION.SDK_INT >= 14) {
            TtsHelper.getInstance(this).init(new TtsInitCallback(this), true);
        } else {
            TtsHelper.getInstance(this).initWithEngine(this, "");
        }
        TtsHelper.getInstance(this).listener = new TtsListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // result of the TTS data check
            case 2:
                waitingForResult = false;
                // A false return means the check did not pass, so the dialog is closed and data
                // installation is requested instead of another init.
                if (!TtsHelper.getInstance(this).handleActivityResult(this, resultCode, data)) {
                    dismissLoading();
                    TtsHelper.getInstance(this).installTtsData(this, true);
                    return;
                }
                TtsHelper.getInstance(this).init(new TtsResultCallback(this), true);
                return;
            default:
        }
    }

    protected void showLoading() {
        // Dismissing first keeps a repeated call from leaving an earlier dialog on screen without
        // a reference.
        dismissLoading();
        loadingDialog = ProgressDialog.show(this, null, getString(R.string.loading));
        loadingDialog.setCancelable(true);
    }

    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // The reference is cleared only for a dialog still showing, so one the user canceled
            // stays referenced until the next call.
            loadingDialog = null;
        }
    }

    @Override
    public void onResume() {
        // The preference is read on every resume, so a change made elsewhere applies when the user
        // returns.
        applyKeepScreenOn();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The shared engine is shut down only when current_status is 0 or 5; in any other state
        // it stays alive past this activity.
        if (AppPrefs.getInt2(this, "current_status", 0) == 0
                || AppPrefs.getInt2(this, "current_status", 0) == 5) {
            if (this.shouldReleaseOnDestroy) {
                TtsHelper.getInstance(this).shutdown();
            } else {
                this.shouldReleaseOnDestroy = true;
            }
        }
        super.onDestroy();
    }

    public void applyKeepScreenOn() {
        // An unset preference counts as true, keeping the screen on.
        if (AppPrefs.getBoolean2(this, "keep_screen_on", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getWindow().setAttributes(lp);
        }
    }

    protected void onInitFinished() {
        Log.i("-------------", "TTS初始化完成");
    }

    public interface OnReadyListener {
        void onReady();
    }
}
