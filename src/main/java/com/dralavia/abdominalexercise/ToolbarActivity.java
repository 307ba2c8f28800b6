/*
 * Base for screens with a toolbar: once the subclass layout is set, a view with id toolbar, if
 * present, gets a back icon, becomes the action bar and is configured by the subclass's
 * setupActionBar.
 */
package com.dralavia.abdominalexercise;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

public abstract class ToolbarActivity extends BaseActivity {

    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        this.toolbar = findViewById(R.id.toolbar);
        // Without a toolbar in the layout, setupActionBar is never called.
        if (this.toolbar != null) {
            this.toolbar.setNavigationIcon(R.drawable.ic_nav_back);
            setSupportActionBar(this.toolbar);
            setupActionBar();
        }
    }

    /**
     * Applies the action bar setup again, e.g. after the page shown has changed.
     */
    protected void updateToolbar() {
        if (this.toolbar != null) {
            setupActionBar();
        }
        invalidateOptionsMenu();
    }

    protected abstract int getLayoutId();

    protected abstract void setupActionBar();
}
