package com.dralavia.abdominalexercise;

import android.os.Bundle;

import com.dralavia.abdominalexercise.utils.ActivityRegistry;

/**
 * The settings screen. It is tracked in ActivityRegistry while it is alive, so that
 * ActivityRegistry.finishAll can close it.
 */
public class SettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry.getInstance().settingActivity = this;
    }

    @Override
    protected void onDestroy() {
        ActivityRegistry.getInstance().settingActivity = null;
        super.onDestroy();
    }
}
