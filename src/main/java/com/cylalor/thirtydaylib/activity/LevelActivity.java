/*
 * Lists the difficulty levels of the chosen category, each with its icon, next day and completion
 * mark. initData saves the category index from the intent, loads each level's saved progress into
 * the manager's ActionStep objects, builds the list and shows the guide dialog the first time.
 * onResume rebuilds that progress when the manager's unlockedDay flag is set. Back and up
 * navigation open the manager's dayClass when one is configured.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.base.BaseActivity;

import java.util.ArrayList;

import unnamed.ActionStep;
import unnamed.AnalyticsLogger;
import unnamed.BaseListAdapter;
import unnamed.CategoryConstants;
import unnamed.LocaleHelper;
import unnamed.LocaleUtil;
import unnamed.PrefUtil;

public class LevelActivity extends BaseActivity {

    public static int DEFAULT_INDEX = 1;
    public static String EXTRA_PAGE_NAME = "page_name";

    private final int MAX_LEVEL = 100;

    private ListView listView;

    private BaseListAdapter<ActionStep> adapter;

    /**
     * Replaced in loadLevels by the manager's own item list, so the adapter and
     * LevelItemClickListener read the same ActionStep objects.
     */
    ArrayList<ActionStep> levelList = new ArrayList<>();

    @Override
    public void initViews() {
        listView = findViewById(R.id.listview);
    }

    @Override
    public int getLayoutId() {
        return R.layout.td_activity_main;
    }

    @Override
    public void initData() {
        int index = getIntent().getIntExtra(EXTRA_PAGE_NAME, 0);
        PrefUtil.putInt(this, "tag_category_pos", index);
        loadLevels();
        setupList();
        boolean hasShowDialog = PrefUtil.getBoolean(this, "has_show_level_tip", false);
        // Shows the tip once, saving the flag before the dialog appears; in debugMode it shows on
        // every entry.
        if (!hasShowDialog || CategoryConstants.debugMode) {
            PrefUtil.putBoolean(this, "has_show_level_tip", true);
            showGuideTip();
        }
    }

    private void loadLevels() {
        // The category is chosen by LocaleHelper.getCategoryIndex. levelList then refers to that
        // category's items list itself, so the fields set below change the manager's objects.
        levelList = ThirtyDayManager.getInstance(getApplicationContext()).categories.get(LocaleHelper.getCategoryIndex(this)).items;
        for (int i = 0; i < levelList.size(); i++) {
            // Reads the last finished day for level i from preferences, or -1 when nothing is
            // saved.
            int last = PrefUtil.getInt(this, LocaleHelper.getProgressKey(LocaleHelper.getCategoryIndex(LevelActivity.this), i), -1);
            ActionStep level = levelList.get(i);
            level.lastDay = last;
            // Only a stored value of exactly 29 marks the level completed; 12 or -1, for example,
            // do not.
            if (last == 29) {
                level.completed = true;
            } else {
                level.completed = false;
            }
            // Icons are taken from levelIcons by position, so that array needs at least as many
            // entries as there are levels.
            level.iconRes = CategoryConstants.levelIcons[i];
        }
    }

    private void setupList() {
        int rlayout = R.layout.td_item_main_list;
        // Right-to-left locales use the _rtl row layout.
        if (LocaleUtil.isRtl(this)) {
            rlayout = R.layout.td_item_main_list_rtl;
        }
        adapter = new LevelListAdapter(this, this, levelList, rlayout);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LevelItemClickListener(this));
    }

    @Override
    public void initListeners() {
        getSupportActionBar().setTitle(ThirtyDayManager.getInstance(getApplicationContext()).categories.get(LocaleHelper.getCategoryIndex(this)).title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public String getScreenName() {
        return "难度选择页面";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.td_menu_level, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a dayClass configured, Back opens it and finishes this screen instead of the
        // default back handling.
        if (ThirtyDayManager.getInstance(getApplicationContext()).dayClass != null && keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, ThirtyDayManager.getInstance(getApplicationContext()).dayClass));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            if (ThirtyDayManager.getInstance(getApplicationContext()).dayClass != null) {
                startActivity(new Intent(this, ThirtyDayManager.getInstance(getApplicationContext()).dayClass));
                finish();
            } else {
                finish();
            }
        } else if (id == R.id.action_info) {
            AnalyticsLogger.logEvent(this, getScreenName(), "点击menu info", "");
            showGuideTip();
        }
        // Home and info are still passed to the superclass after being handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads categories into the shared manager if its list is null or empty.
        if (ThirtyDayManager.getInstance(getApplicationContext()).categories == null ||
                ThirtyDayManager.getInstance(getApplicationContext()).categories.size() == 0) {
            ThirtyDayManager.getInstance(getApplicationContext()).loadCategories();
        }

        // unlockedDay is consumed and reset before reloading, so progress is rebuilt once per
        // change.
        if (ThirtyDayManager.getInstance(this).unlockedDay) {
            ThirtyDayManager.getInstance(this).unlockedDay = false;
            loadLevels();
            if(adapter != null) {
                adapter.setItems(levelList);
            }
        }
    }

    private void showGuideTip() {
        // Posted to a Handler on the current thread's looper, so the dialog is built after the
        // current callback returns.
        new Handler().post(new LevelGuideDialogTask(this));
    }

}
