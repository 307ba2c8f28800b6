/*
 * Day-picker screen for one level of one category. It parses the level's days from its level code
 * and marks each day finished up to the saved progress index. It also shows the percent done and
 * the days left, and opens a day's exercise intro when a day is tapped. Progress is an int
 * preference keyed by category and level, where -1 means no day is done. Outside debug mode,
 * onDayClicked refuses any day beyond the next unfinished one. onResume reloads when the manager
 * flags an unlocked category. Back navigation returns to the level list, or, when coming from a
 * finished result, simply closes the screen.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.base.BaseActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AnalyticsLogger;
import unnamed.AppConfig;
import unnamed.BaseListAdapter;
import unnamed.CategoryConstants;
import unnamed.CommonDialog;
import unnamed.Level;
import unnamed.LocaleHelper;
import unnamed.PrefUtil;
import unnamed.ToastUtil;

public class DayActivity extends BaseActivity
{
  private TextView categoryText;

  private TextView progressText;
  private TextView daysLeftText;
  private TextView daysLeftLabel;
  private ProgressBar progressBar;
  ScrollView scrollView;

  BaseListAdapter<Level> adapter;
  ArrayList<Level> dayList = new ArrayList<>();
  private GridView gridView;

  CommonDialog restartDialog;

  private final int maxDays = 100;
  /**
   * Index of the last finished day, -1 when none; it is refreshed from the saved preference in
   * loadDays, onResume and initData.
   */
  int lastDoneDay = -1;
  int selectedDay;

  private String fromTag = "";

  @Override
  public int getLayoutId() {
    return R.layout.td_activity_level;
  }

  @Override
  protected void onResume() {
    super.onResume();

    // The flag is cleared before use, so the reload happens once per unlock. When the saved day
    // index is 29, nothing is reloaded.
    if (ThirtyDayManager.getInstance(this).unlockedCategory) {
      ThirtyDayManager.getInstance(this).unlockedCategory = false;
      if (getSavedDay() == 29) {
        return;
      }
      loadDays();
      // adapter stays null until setupGrid has run in initData.
      if (adapter != null) {
        adapter.setData(dayList);
        lastDoneDay = getSavedDay();
        updateProgress();
      }
    }
  }

  @Override
  public void initViews() {
    categoryText = findViewById(R.id.tv_category_name);
    daysLeftLabel = findViewById(R.id.tv_text_day_left);
    gridView = findViewById(R.id.gridview);
    progressText = findViewById(R.id.tv_progress);
    daysLeftText = findViewById(R.id.tv_day_left);
    progressBar = findViewById(R.id.progress);
    scrollView = findViewById(R.id.scroll);
  }

  @Override
  public void initData() {
    // fromTag decides in openLevelList whether back closes this screen instead of opening the
    // level list.
    fromTag = getIntent().getStringExtra("tag_from");

    try {
      loadDays();
    } catch (Exception e) {
      AnalyticsLogger.logException(this, "day页面初始化列表数据", e, false);
      e.printStackTrace();
    }

    // If loadDays throws, dayList keeps its earlier value, which is the empty list from the field
    // initializer.
    if (dayList == null)
      return;

    lastDoneDay = getSavedDay();
    updateProgress();

    setupGrid();

    findViewById(R.id.btn_start).setOnClickListener(new DayNextClickListener(this));


    // -1 for either index means no selection. With both set, the day grid is scrolled to the top
    // after 200 ms and the completion dialog runnable runs after 500 ms.
    if (LocaleHelper.getCategoryIndex(this) != -1 && LocaleHelper.getLevelIndex(this) != -1) {
      boolean isReview = ThirtyDayManager.getInstance(getApplicationContext())
          .categories.get(LocaleHelper.getCategoryIndex(this)).items.get(LocaleHelper.getLevelIndex(this))
          .completed;

      Handler handler = new Handler();
      handler.postDelayed(new DayCompleteDialogRunnable(this, isReview), 500);

      LocaleHelper.setText(categoryText,
          ThirtyDayManager.getInstance(getApplicationContext())
              .categories.get(LocaleHelper.getCategoryIndex(this)).title
      );

      handler.postDelayed(new DayScrollTopRunnable(this), 200);
    }
  }

  @Override
  public void initListeners() {
    // Requires the stored category and level indices to be valid list positions; unlike initData,
    // there is no -1 check here.
    getSupportActionBar().setTitle(
        ThirtyDayManager.getInstance(getApplicationContext())
            .categories.get(LocaleHelper.getCategoryIndex(this)).items
            .get(LocaleHelper.getLevelIndex(this)).name
    );
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.td_activity_day_menu, menu);
    return true;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key is consumed and routed through openLevelList, the same as the Up button.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      openLevelList();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      openLevelList();
    } else if (item.getItemId() == R.id.action_restart) {
      // 弹窗提示重新开始
      try {
        CommonDialog exitDialog2 = new CommonDialog(this, getString(R.string.td_tip),
            getString(R.string.td_tip_restart), getString(R.string.td_no), getString(R.string.td_yes), true);
        // Both listeners receive the dialog instance along with the activity.
        exitDialog2.setNegativeListener(new DayRestartNoListener(this, exitDialog2));
        exitDialog2.setPositiveListener(new DayRestartYesListener(this, exitDialog2));
        exitDialog2.showDialog();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return super.onOptionsItemSelected(item);
  }

  private void openLevelList() {
    Intent level = new Intent(this, LevelActivity.class);
    // When coming from the result screen with everything finished, the screen only sets the global
    // backFromResult flag and finishes, without opening the level list.
    if (TextUtils.equals(fromTag, "FROM_RESULT") &&
        ThirtyDayManager.getInstance(this).isFinished()) {
      AppConfig.getInstance().backFromResult = true;
      finish();
      return;
    }
    level.putExtra(LevelActivity.EXTRA_PAGE_NAME,
        LocaleHelper.getCategoryIndex(this));
    startActivity(level);
    overridePendingTransition(R.anim.td_slide_in_left, R.anim.td_slide_out_right);
    finish();
  }

  final void onDayClicked(int i) {
    AnalyticsLogger.logEvent(this, "day页面", "grid点击" +
        i + "项", "");

    // 判断前面level是否完成
    if (!CategoryConstants.debugMode ? i > lastDoneDay + 1 : false) {
      ToastUtil.show(this, getString(R.string.td_toast_complete_pre_days), 1);
      return;
    }

    selectedDay = i;
    Level level = dayList.get(i);

    // 存储当前打开的day
    PrefUtil.putInt(this, "tag_day_pos", i);

    Intent intent = new Intent(this, ActionIntroActivity.class);
    intent.putExtra(ActionIntroActivity.listKey, level.actionList);
    intent.putExtra(ActionIntroActivity.nameKey, level.name);
    Log.e("--last day==", getSavedDay() + "--");
    // True when the saved day is the second-to-last index: for a 30-day list that is 28, so the
    // tapped day would be the last one.
    intent.putExtra(ActionIntroActivity.showCompleteKey,
        getSavedDay() == dayList.size() - 2);
    startActivity(intent);
    finish();
  }

  /**
   * Returns the last completed day index for the current category and level, or -1 when none is
   * stored.
   */
  final int getSavedDay() {
    return PrefUtil.getInt(this, LocaleHelper.getProgressKey(this), -1);
  }

  final void loadDays() {
    lastDoneDay = getSavedDay();
    dayList = ThirtyDayManager.getInstance(getApplicationContext()).parseLevels(
        ThirtyDayManager.getInstance(getApplicationContext())
            .levelCodes[LocaleHelper.getCategoryIndex(this)][LocaleHelper.getLevelIndex(this)]
    );

    // Days 0 through lastDoneDay are finished: for example, lastDoneDay 2 marks days 0, 1 and 2,
    // and every later day is marked unfinished.
    for (int i = 0; i < dayList.size(); i++) {
      Level level = dayList.get(i);
      if (i <= lastDoneDay) {
        level.finished = true; // Day finished
      } else {
        level.finished = false; // Day unfinished
      }
    }
  }

  private void setupGrid() {
    adapter = new DayAdapter(this, this, dayList, R.layout.td_item_level_list);
    gridView.setAdapter(adapter);
    gridView.setOnItemClickListener(new DayGridItemClickListener(this));
    LocaleHelper.adjustGridView(this, gridView, 6);
  }

  final void updateProgress() {
    try {
      // The percent uses a fixed 30 rather than dayList.size(): lastDoneDay 8 gives 9 * 100 / 30 =
      // 30.0.
      double progress = (double) (lastDoneDay + 1) * 100
          / 30;
      // English symbols give a dot decimal separator, and the replace keeps any comma out, so
      // Double.parseDouble can read the string.
      String progressStr = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH))
          .format(progress).replace(",", ".");
      double pro = Double.parseDouble(progressStr);
      // The bar gets the value truncated to an int, for example 33.3 becomes 33.
      progressBar.setProgress((int) pro);

      // For a 30-day list with lastDoneDay 8, this leaves 21; with nothing done (-1), it leaves
      // 30.
      int daysLeft = dayList.size() - lastDoneDay - 1;
      LocaleHelper.setText(progressText, progressStr + "%");
      LocaleHelper.setText(daysLeftText, "" + daysLeft);
      // The singular label is used for 1 or fewer days, including 0.
      if (daysLeft > 1) {
        daysLeftLabel.setText(R.string.td_days_left);
      } else {
        daysLeftLabel.setText(R.string.td_day_left);
      }
    } catch (Exception e) {
      e.printStackTrace();
      AnalyticsLogger.logException(this, "day页面设置progress", e, false);
    }
  }

  @Override
  public String getScreenName() {
    return "天数选择页面";
  }
}
