/*
 * Sets up process-wide services once, in onCreate. It installs CrashHandler as the default
 * uncaught exception handler, then initializes BaseAdLib, wires the analytics callback, starts the
 * thirty-day library and loads ad switches into CategoryConstants, in that fixed order.
 * BaseAdLib.check in initAnalytics therefore runs after BaseAdLib.init, and the switches are in
 * place before BaseActivity reads them.
 */
package com.dralavia.abdominalexercise;


import androidx.multidex.MultiDexApplication;

import com.dralavia.abdominalexercise.utils.CrashHandler;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.obrobex.baseadlib.BaseAdLib;
import com.obrobex.firebase_analytics.FirebaseSetup;

import unnamed.AppPrefs;
import unnamed.CategoryConstants;
import unnamed.HmsSupport;
import unnamed.WebViewRecovery;
import unnamed.WorkoutSession;

public class AbsApp extends MultiDexApplication {
    public static WorkoutSession sharedConfig = null;

    private void initConfig(){
        // AbsApp.onCreate runs before any activity resumes, so BaseActivity.initAds finds these
        // switches loaded when it builds its AdController.
        CategoryConstants.adSwitches = WebViewRecovery.loadAdSwitches(this);
    }

    private void initAnalytics() {
        try {
            // debug is true when BaseAdLib.check returns false; only then is Crashlytics enabled,
            // on a separate thread.
            boolean debug = !BaseAdLib.check(this);
            FirebaseSetup.setCallback(new AppFlagCallback(this, debug));
            if (debug) {
                new Thread(new CrashlyticsEnableRunnable(this)).start();
            }
        } catch (Exception e) {
            // Both Exception and Error are caught so a failing analytics setup cannot stop the
            // rest of onCreate.
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
    }

    private void initThirtyDayLib() {
        ThirtyDayManager.getInstance(getApplicationContext())
                .init(getApplicationContext(), "UA-00000000-0", MainActivity.class,
                        ExerciseResultActivity.class,
                        !AppPrefs.getBoolean2(
                                getApplicationContext() , "remove_ads",
                                false)
                );
        ThirtyDayManager.getInstance(this).progressCount = 1;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed first so failures in any later init step reach CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        BaseAdLib.init(this);
        initAnalytics();
        initThirtyDayLib();
        initConfig();
        HmsSupport.init("2020-09-15");
    }
}
