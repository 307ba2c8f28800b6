/*
 * Shows the exercise list for one workout day before it starts. initData takes the day's
 * ActionItem list from the launching intent. A non-empty list is shown through ActionListAdapter
 * with a start button. An empty list marks the day complete, unlocks everything and switches to
 * the finished layout. When media permission is granted, showAdThenNext may show an interstitial,
 * and goNext then opens DoActionsActivity or returns to DayActivity. Back and Up both go to
 * DayActivity and close this screen.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.views.LinearLayoutForListView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActionItem;
import unnamed.AdManager;
import unnamed.AppConfig;
import unnamed.BaseListAdapter;
import unnamed.LocaleHelper;
import unnamed.PrefUtil;
import unnamed.SettingsData;

public class ActionIntroActivity extends MediaPermissionActivity {
    private LinearLayoutForListView actionListView;
    private TextView introduceView;
    private ArrayList<ActionItem> actionList = new ArrayList<ActionItem>();
    private BaseListAdapter<ActionItem> adapter;
    private TextView titleView;
    HashMap<Integer, SettingsData> actionMap = new HashMap<>();
    private Button startButton;
    private ImageView restImage;
    private ScrollView scrollView;
    private LinearLayout resetDayLayout;
    private TextView startText;
    /**
     * Intent extra keys: listKey holds the ActionItem list, nameKey the day name used for the
     * title, and showCompleteKey a flag forwarded to DoActionsActivity.
     */
    public static String listKey = "list";
    public static String nameKey = "name";
    public static String showCompleteKey = "show_complete";
    /**
     * onActivityResult reacts only to this request code paired with result 301, passing 301 to its
     * own caller and closing.
     */
    private final int requestCode = 100;
    private boolean isDayCompleted;
    /**
     * Makes startDoActions run once, so repeated goNext calls cannot open DoActionsActivity twice.
     */
    private boolean isStarted = false;
    public boolean isDestroyed = false;

    /**
     * When true, onResume continues straight to goNext.
     */
    boolean resumeRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        isDestroyed = true;
        actionListView = null;
        super.onDestroy();
    }

    /**
     * Slides back to DayActivity and closes this screen so it is not left on the back stack.
     */
    private void startDayActivity() {
        Intent intent = new Intent(this, DayActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.td_slide_in_left, R.anim.td_slide_out_right);
        finish();
    }


    /**
     * Ad-free builds skip the ad entirely. Otherwise the ad is shown only when the manager's
     * showInterstitial and the static shouldShowAd are both true, with both callbacks holding this
     * activity. shouldShowAd is reset to true on every path except ad-free, so a one-off
     * suppression lasts a single press.
     */
    private void showAdThenNext() {
        if (AppConfig.getInstance().adFree) {
            goNext();
            return;
        }

        boolean showAdAfterClick = ThirtyDayManager.getInstance(this).showInterstitial && ThirtyDayManager.shouldShowAd;

        if (showAdAfterClick) {
            AdManager.getInstance().setCloseCallback(new ActionIntroCallback(this));
            AdManager.getInstance().showAd(this, new FullAdListener(this));
        } else {
            goNext();
        }
        ThirtyDayManager.shouldShowAd = true;
    }

    // Dutch uses "sec" as the seconds unit, other languages "s".
    final String getLanguageSuffix() {
        String str = getResources().getConfiguration().locale.getLanguage();
        if (str != null) {
            String lowerCaseStr = str.toLowerCase();
            if (TextUtils.equals(lowerCaseStr, "nl")) {
                return "sec";
            }
        }
        return "s";
    }

    /**
     * A null list does nothing. A non-empty list starts the workout and an empty one returns to
     * DayActivity. Exceptions are printed and swallowed.
     */
    final void goNext() {
        try {
            if (actionList != null && actionList.size() > 0) {
                startDoActions();
            } else if (actionList != null && actionList.size() == 0) {
                startDayActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupAdapter() {
        adapter = new ActionListAdapter(this, this, actionList, R.layout.td_item_action_intro_list);
        actionListView.setAdapter(adapter);
    }

    /**
     * Forwards the action list and this intent's show-complete flag (default false), then closes
     * this screen.
     */
    private void startDoActions() {
        try {
            if (isStarted) {
                return;
            }
            isStarted = true;
            Intent intent = new Intent(this, DoActionsActivity.class);
            intent.putExtra(DoActionsActivity.LIST_KEY, actionList);
            intent.putExtra(DoActionsActivity.SHOW_COMPLETE_KEY, getIntent().getBooleanExtra(showCompleteKey, false));
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        introduceView = (TextView) findViewById(R.id.tv_action_introduce);
        titleView = (TextView) findViewById(R.id.tv_title);
        actionListView = findViewById(R.id.ly_actionlist);
        resetDayLayout = (LinearLayout) findViewById(R.id.tv_reset_day);
        scrollView = (ScrollView) findViewById(R.id.scroll);
        startButton = (Button) findViewById(R.id.btn_start);
        restImage = (ImageView) findViewById(R.id.iv_rest);
        startText = (TextView) findViewById(R.id.tv_btn_start);
    }


    @Override
    public int getLayoutId() {
        return R.layout.td_activity_action_intro;
    }

    /**
     * The day counts as completed when the stored progress index is at least the current day
     * index. A stored 5 with day index 5 is completed; a missing value (-1) is never completed for
     * a non-negative day index. actionMap is reloaded under the stored locale. A null list returns
     * before the adapter and start button are set up.
     */
    @Override
    public void initData() {
        Glide.with(this).load(Integer.valueOf(R.drawable.td_ic_rest)).into(restImage);
        int totalCount = LocaleHelper.getDayIndex(this);
        int completedIndex = PrefUtil
                .getInt(this, LocaleHelper.getProgressKey(this), -1);
        isDayCompleted = completedIndex >= totalCount;
        actionList = (ArrayList<ActionItem>) getIntent().getSerializableExtra(listKey);
        actionMap = ThirtyDayManager.getInstance(getApplicationContext()).loadActions();
        if (actionList == null) {
            return;
        }
        // An empty exercise list means the day has no work left. The listener is notified, the day
        // is recorded as complete, everything is unlocked and the current category and level
        // positions are saved.
        if (actionList.size() == 0) {
            if (ThirtyDayManager.getInstance(this).completeListener != null) {
                ThirtyDayManager.getInstance(this).completeListener.onComplete();
            }
            LocaleHelper.completeDay(this);
            ThirtyDayManager.getInstance(this).unlockAll();
            PrefUtil.putInt(this, "tag_category_last_pos", LocaleHelper.getCategoryIndex(this));
            PrefUtil.putInt(this, "tag_level_last_pos", LocaleHelper.getLevelIndex(this));
            scrollView.setVisibility(View.GONE);
            resetDayLayout.setVisibility(View.VISIBLE);
            startText.setText(getString(R.string.td_finished));
        } else if (actionList.size() != 0) {
            scrollView.setVisibility(View.VISIBLE);
            resetDayLayout.setVisibility(View.GONE);
            startText.setText(getString(R.string.td_start));
        }
        setupAdapter();
        startButton.setOnClickListener(new TtsPermissionClickListener(this));
    }

    @Override
    public void initListeners() {
        // A digits-only name n gives the title getDayName(n - 1), so "3" gives getDayName(2); any
        // other name gives getDayName(0). With no name extra the title is left unchanged.
        String levelName = getIntent().getStringExtra(nameKey);
        if (levelName == null) {
            return;
        }
        String title;
        boolean isDigital = TextUtils.isDigitsOnly(levelName);
        if (isDigital) {
            title = LocaleHelper.getDayName(this, Integer.parseInt(levelName) - 1);
        } else {
            title = LocaleHelper.getDayName(this, 0);
        }
        titleView.setText(title);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == 301) {
            setResult(301);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            startDayActivity();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The back key is consumed so the user always returns through DayActivity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startDayActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // goNext runs before super.onResume.
        if (resumeRefresh) {
            goNext();
        }
        super.onResume();
    }

    @Override
    protected void onMediaPermissionGranted() {
        showAdThenNext();
    }

    @Override
    public String getScreenName() {
        return "运动开始页面";
    }
}
