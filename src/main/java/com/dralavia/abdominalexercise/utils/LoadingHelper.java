/*
 * Shows and hides one progress dialog bound to an activity, and dismisses it when that activity is
 * destroyed. The constructor registers the helper as a lifecycle observer. showLoading creates the
 * dialog lazily and reuses it afterwards.
 */
package com.dralavia.abdominalexercise.utils;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.lifecycle.LifecycleObserver;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringDecoder;

public final class LoadingHelper implements LifecycleObserver {
    private ProgressDialog progressDialog;
    private FragmentActivity activity;

    public LoadingHelper(FragmentActivity fragmentActivity) {
        Intrinsics.checkParameterIsNotNull(fragmentActivity, StringDecoder.decode("", ""));
        bindActivity(fragmentActivity);
    }

    private void bindActivity(FragmentActivity fragmentActivity) {
        activity = fragmentActivity;
        // Registering here is what lets onDestroy receive the activity's ON_DESTROY event.
        activity.getLifecycle().addObserver(this);
    }

    public void showLoading(String str) {
        // The dialog is built only on the first call; later calls reuse it and just replace the
        // message.
        if (progressDialog == null) {
            FragmentActivity currentActivity = activity;
            // Guard against use before an activity has been bound
            if (currentActivity == null) {
                Intrinsics.throwUninitializedProperty(StringDecoder.decode("", ""));
                currentActivity = null;
            }
            progressDialog = new ProgressDialog(currentActivity);
        }
        if (progressDialog != null) {
            progressDialog.setMessage(str);
            progressDialog.show();
        }
    }

    /**
     * Does nothing if showLoading was never called, because the dialog is still null.
     */
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Dismisses any visible dialog when the bound activity is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        hideLoading();
    }
}
