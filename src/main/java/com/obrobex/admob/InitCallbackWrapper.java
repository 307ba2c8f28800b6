package com.obrobex.admob;

import unnamed.InitCompleteListener;
import unnamed.InitStatus;

final class InitCallbackWrapper implements InitCompleteListener {
    final InitResultListener callback;

    InitCallbackWrapper(final InitResultListener callback) {
        this.callback = callback;
    }

    /**
     * Any completion marks init as done and reports success; the status argument is never
     * inspected.
     */
    @Override
    public void onInitComplete(final InitStatus status) {
        AdmobInitializer.initializing = false;
        AdmobInitializer.initialized = true;
        if (this.callback != null) {
            this.callback.onInitResult(true);
        }
    }
}
