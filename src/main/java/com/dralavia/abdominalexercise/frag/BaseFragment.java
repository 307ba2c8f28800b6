package com.dralavia.abdominalexercise.frag;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import unnamed.AppStatus;
import unnamed.LifecycleHelper;

/**
 * Base fragment that records the class's simple name as the screen name and forwards lifecycle
 * calls to an optional LifecycleHelper assigned by subclasses.
 */
public abstract class BaseFragment extends Fragment {

    protected LifecycleHelper lifecycleHelper;

    protected LinearLayout contentLayout;

    @Override
    public void X() {
        Log.e("Fragment", "onDestroy");
        // The helper is released, then nulled, so any later lifecycle call skips it.
        if (lifecycleHelper != null) {
            lifecycleHelper.release(g());
            lifecycleHelper = null;
        }
        super.X();
    }

    @Override
    public void Z() {
        super.Z();
    }

    @Override
    public void ba() {
        if (lifecycleHelper != null) {
            lifecycleHelper.stop();
        }
        super.ba();
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // A failure to record the screen name is printed and ignored, so creation still completes.
        try {
            AppStatus.getInstance().screenName = getClass().getSimpleName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ca() {
        if (lifecycleHelper != null) {
            // The helper is destroyed but kept; it is released and cleared in X.
            lifecycleHelper.destroy();
        }
        super.ca();
    }

    @Override
    public void ea() {
        Log.e("Fragment", "onStop");
        super.ea();
    }
}
