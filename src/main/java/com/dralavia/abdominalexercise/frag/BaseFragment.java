/*
 * Base for the app's fragments: on creation it records the concrete class's simple name as the
 * current screen name, and it drives an optional LifecycleHelper that subclasses assign, stopping
 * it on pause, destroying it with the view and releasing it on destroy.
 */
package com.dralavia.abdominalexercise.frag;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import unnamed.AppStatus;
import unnamed.LifecycleHelper;

public abstract class BaseFragment extends Fragment {

    protected LifecycleHelper lifecycleHelper;

    protected LinearLayout contentLayout;

    @Override
    public void onDestroy() {
        Log.e("Fragment", "onDestroy");
        if (lifecycleHelper != null) {
            lifecycleHelper.release(getActivity());
            // Cleared after release so the helper is never released a second time.
            lifecycleHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        if (lifecycleHelper != null) {
            lifecycleHelper.stop();
        }
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so that a failure while setting the screen name is printed and never stops
        // fragment creation.
        try {
            AppStatus.getInstance().screenName = getClass().getSimpleName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        if (lifecycleHelper != null) {
            lifecycleHelper.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        Log.e("Fragment", "onStop");
        super.onStop();
    }
}
