/*
 * Hosts the exercise-list fragment for one category page, whose index comes from the page_name
 * extra and defaults to 0. It also titles the action bar with that category's title. The title
 * lookup reads pageIndex, which initData sets, so it needs initData to have run first. Back
 * navigation opens the manager's dayClass when one is set; otherwise the default back handling
 * runs.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.base.BaseActivity;

import unnamed.ExerciseListFragment;

public class ExerciseListActivity extends BaseActivity {

  private int pageIndex;

  public static String PAGE_NAME = "page_name";
  /**
   * Public static and mutable, so any code can change it.
   */
  public static int defaultPage = 1;

  @Override
  public int getLayoutId() {
    return R.layout.td_activity_exercise_list;
  }

  @Override
  public void initViews() {

  }

  @Override
  public void initData() {
    pageIndex = getIntent().getIntExtra(PAGE_NAME, 0);
    ExerciseListFragment fragment = new ExerciseListFragment();
    // The page index is passed to the fragment before the transaction adds it.
    fragment.setPageIndex(pageIndex);
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.add(R.id.fragment, fragment);
    ft.commit();
  }

  @Override
  public void initListeners() {
    String title = ThirtyDayManager.getInstance(getApplicationContext())
            .categories.get(pageIndex).title;
    getSupportActionBar().setTitle(title);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {

    // When dayClass is set, the day screen is started and this one finished, but
    // super.onBackPressed still runs afterwards.
    if (ThirtyDayManager.getInstance(getApplicationContext()).dayClass != null) {
      startActivity(new Intent(ExerciseListActivity.this,
              ThirtyDayManager.getInstance(getApplicationContext()).dayClass));
      finish();
    }
    super.onBackPressed();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key is also handled here. When dayClass is set, the key is consumed after starting
    // the day screen; otherwise it goes to the default handling.
    if (ThirtyDayManager.getInstance(getApplicationContext()).dayClass != null && keyCode == KeyEvent.KEYCODE_BACK) {

      startActivity(new Intent(ExerciseListActivity.this,
              ThirtyDayManager.getInstance(getApplicationContext()).dayClass));
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public String getScreenName() {
    return "动作预览列表页面";
  }
}
