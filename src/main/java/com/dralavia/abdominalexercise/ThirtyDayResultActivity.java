/*
 * Hosts the thirty-day result input fragment under a toolbar with an empty title and a next
 * action. Back, the home item, or an OK result from request 1004 opens the thirty-day library's
 * day screen instead of just finishing. The next action clears calendar_show_new and forwards to
 * the fragment's onNextClick. An OK result from request 3 asks the fragment to connect to Google
 * Fit.
 */
package com.dralavia.abdominalexercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.dralavia.abdominalexercise.frag.ResultInputFragment;
import com.dralavia.abdominalexercise.frag.ThirtyDayResultInputFragment;
import com.dralavia.abdominalexercise.utils.FragmentUtils;

import unnamed.AppPrefs;

public class ThirtyDayResultActivity extends ToolbarActivity {


    private void showResultDialog() {
        ThirtyDayManager.getInstance(getApplicationContext()).startDayActivity(this, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thirty_day_result;
    }

    @Override
    protected void setupActionBar() {
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A resultCode of -1 is Activity.RESULT_OK. Only request 1004 with OK returns before the
        // superclass call; every other case reaches it.
        if (requestCode == 1004) {
            if (resultCode == -1) {
                showResultDialog();
                return;
            }
        } else if (requestCode == 3) {
            if (resultCode == -1) {
                try {
                    // The lookup and cast sit in a try, so a fragment of another type under this
                    // tag is printed instead of crashing; a missing fragment is skipped by the
                    // null check.
                    ResultInputFragment resultInputFragment = (ThirtyDayResultInputFragment) getSupportFragmentManager().findFragmentByTag("ThirtyDayResultFragment");
                    if (resultInputFragment != null) {
                        resultInputFragment.connectGoogleFit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ThirtyDayResultInputFragment thirtyDayResultInputFragment;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("ThirtyDayResultFragment");
        // On a restore the tagged fragment kept by the fragment manager is reused; otherwise a new
        // one is built, and either one then replaces the container's content.
        if (bundle == null || fragment == null) {
            thirtyDayResultInputFragment = ThirtyDayResultInputFragment.newInstance();
        } else {
            thirtyDayResultInputFragment = (ThirtyDayResultInputFragment) fragment;
        }
        FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fragment_container, thirtyDayResultInputFragment, "ThirtyDayResultFragment");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_result_input, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back is consumed and shows the result dialog instead of closing the screen.
        if (i != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(i, keyEvent);
        }
        showResultDialog();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The item with this fixed id opens the day screen and consumes the event.
        if (itemId == 16908332) {
            showResultDialog();
            return true;
        } else if (itemId != R.id.action_next) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            // The analytics event is logged first, then the flag is cleared and the fragment is
            // notified.
            com.obrobex.firebase_analytics.EventLogger.logEvent(this, "30天运动结果输入界面-点击NEXT-ActionBar");
            AppPrefs.setBoolean(this, "calendar_show_new", false);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("ThirtyDayResultFragment");
            // Without a tagged fragment, next still clears the flag and consumes the click.
            if (fragment != null) {
                ((ThirtyDayResultInputFragment) fragment).onNextClick();
            }
            return true;
        }
    }
}
