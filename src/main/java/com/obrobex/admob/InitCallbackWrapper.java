/*
 * Bridges the SDK's completion callback to AdmobInitializer's static flags and the caller's
 * InitResultListener.
 */
package com.obrobex.admob;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

final class InitCallbackWrapper implements OnInitializationCompleteListener {
    final InitResultListener callback;

    InitCallbackWrapper(final InitResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onInitializationComplete(final InitializationStatus status) {
        // The status contents are not inspected: any completion marks the SDK initialized and
        // reports success, so later calls to initialize return true at once.
        AdmobInitializer.initializing = false;
        AdmobInitializer.initialized = true;
        if (this.callback != null) {
            this.callback.onInitResult(true);
        }
    }
}
