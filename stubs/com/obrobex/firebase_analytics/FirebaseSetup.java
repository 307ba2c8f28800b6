// Stand-in for the maker's analytics setup (com.obrobex.firebase_analytics): keeps the app's debug callback.
package com.obrobex.firebase_analytics;

public class FirebaseSetup {
    private static DebugCallback callback;

    public interface DebugCallback {
        boolean isDebug();
    }

    public static void setCallback(DebugCallback debugCallback) {
        callback = debugCallback;
    }
}
