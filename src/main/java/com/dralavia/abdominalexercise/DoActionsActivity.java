/*
 * Runs one day's workout screen: it walks an ordered list of ActionItem entries received through
 * the launching Intent, alternating a page shown before each action (workLayout) with the action
 * page itself (readyLayout) until the list is done. java.util.Timer tasks drive the flow from
 * background threads and pass every UI change to main-thread Handlers: tickHandler switches phases
 * when countdownSeconds or restCountdown reach zero, while two image handlers cycle the action's
 * frame images. The shared fields currentIndex, playState, countdownSeconds, restCountdown and
 * imagePaths tie these pieces together, and each image, tick and countdown task does nothing while
 * playState equals pausedCount. Spoken prompts go through TtsManager, sound effects are gated by
 * voiceOn, and guide tips slide in as a toast. finishWorkout advances the index and, after the
 * last action, marks the day complete, while every finish() call stores a DayProgress record.
 */
package com.dralavia.abdominalexercise;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.activity.DayActivity;
import com.cylalor.thirtydaylib.views.CountdownView;
import com.dralavia.abdominalexercise.utils.LocaleUtils;
import com.dralavia.abdominalexercise.view.VoiceDialog;
import com.zj.lib.guidetips.GuideTip;
import com.zj.lib.guidetips.GuideTipsManager;
import com.zj.lib.tts.TtsManager;
import com.zj.lib.tts.TtsText;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActionItem;
import unnamed.ActivityInitializer;
import unnamed.DayDataManager;
import unnamed.DayProgress;
import unnamed.AdManager;
import unnamed.AnalyticsLogger;
import unnamed.BaseInterstitialManager;
import unnamed.BaseListAdapter;
import unnamed.CategoryConstants;
import unnamed.WorkoutSession;
import com.bumptech.glide.Glide;
import unnamed.CommonDialog;
import unnamed.DateUtils;
import unnamed.LocaleHelper;
import unnamed.PrefUtil;
import unnamed.SettingsData;
import unnamed.SoundPlayer;
import unnamed.SpeakListener;
import unnamed.SpeechListener;
import unnamed.ErrorReporter;
import unnamed.SafeClickListener;
import unnamed.StringDecoder;
import unnamed.ViewHolder;

/**
 * 执行动作页
 */
public class DoActionsActivity extends com.cylalor.thirtydaylib.base.BaseActivity {
    public static String labelOne = StringDecoder.decode("", "");
    /**
     * Intent extra key under which the caller passes the serialized ArrayList of ActionItem that
     * initData reads into actionItems.
     */
    public static String extraActionList = StringDecoder.decode("", "");
    /**
     * Intent extra key for a boolean; when it is true, goToDayActivity only finishes instead of
     * opening DayActivity.
     */
    public static String extraFinishFlag = StringDecoder.decode("", "");

    /**
     * Mirrors the other-sound preference and gates the di, whistle and ding effects; onPause
     * forces it false so ticks arriving while hidden stay silent, and onResume reloads it.
     */
    private boolean voiceOn;
    private LinearLayout pauseButton;
    private CountdownView circleProgress;
    private ImageView pauseOverlay;
    private LinearLayout progressContainer;
    private ImageView pauseToggleIcon;
    private LinearLayout readyLayout;
    /**
     * Sum of per-action durations added up by finishWorkout; finish() writes it as the DayProgress
     * duration.
     */
    private long totalElapsedMs;
    private LinearLayout workLayout;
    private LinearLayout helpButton;
    private TextView headerText;
    private LinearLayout footerLayout;
    private TextView titleText;
    private TextView subtitleText;
    private CardView cardPanel;
    private TextView countdownText;
    private ImageView sideImage;
    private TextView statusText;
    private ImageView infoButton;
    private TextView progressText;
    private TextView bonusText;
    private ListView actionList;
    private BaseListAdapter<ActionItem> actionAdapter;
    private LinearLayout startPanel;
    private LinearLayout restPanel;
    private LinearLayout topContainer;
    private LinearLayout finishPanel;
    private TextView toastText;
    private ProgressBar timerBar;
    private ImageView voiceToggle;
    private TextView secondsText;
    private RelativeLayout tipPanel;
    private TextView tipText;
    private Button nextButton;
    private TextView actionNameText;
    // 动作计时的进度条刷新
    private Timer progressTickTimer;
    // 动作计时每一秒的倒计时
    private Timer progressSecondTimer;
    private ScrollView infoScroll;
    // 开始倒计时的圆形进度刷新
    private Timer tickTimer;
    // 开始倒计时每一秒的倒计时
    private Timer secondTimer;
    private RelativeLayout currentPanel;
    private Timer mainImageTimer;
    private TextView currentTimeText;
    // 记录时间的任务
    private Timer elapsedTimer;
    private ImageView timeWarnIcon;
    // 当前动作已用的秒数
    private int elapsedSeconds;
    private Timer sideImageTimer;
    // 当前运动标题
    private String currentTitle;
    /**
     * Seconds left in the current timed action, counted down by CountdownTask mode 1 and shown on
     * timerBar and secondsText; saved and restored across recreation.
     */
    private int restCountdown;
    private ImageView mainImage;
    private ImageView rightImage;
    // 下一个动作按钮
    private FloatingActionButton nextFab;
    /**
     * Frame animation of the tip speaker icon; only heartbeatHandler starts and stops it,
     * following tipAnimating.
     */
    private AnimationDrawable voiceAnimation;
    /**
     * The ThirtyDayManager singleton; its actionIdMap remembers which tip each action index last
     * used, and its tips map supplies groupedTips.
     */
    private ThirtyDayManager appState;
    private FloatingActionButton playFab;
    // 运动进度
    private ProgressBar stepProgress;
    private ImageView skipButton;
    private TextView detailText;
    private Button actionButton;
    private Toolbar toolbar;
    private LinearLayout loadingLayout;
    // 退出确认对话框
    private CommonDialog exitDialogView;
    // 在onSaveInstanceState时保存的页面状态
    private int savedState;
    private PowerManager.WakeLock wakeLock;
    /**
     * Values stored in savedState: stateIdle while workLayout is showing, stateRunning while
     * readyLayout is showing, and 2 while the finish panel is showing.
     */
    private final int stateIdle = 0;
    private final int stateRunning = 1;
    /**
     * Read from the extraFinishFlag extra in initData.
     */
    private boolean finishOnly = false;
    /**
     * Set by the exit dialog's positive button so that the repeated onBackPressed call leaves
     * instead of showing the dialog again.
     */
    private boolean exitConfirmed = false;
    /**
     * Replaced in initData by the list from the Intent, which may be null; many methods return
     * early on null.
     */
    private ArrayList<ActionItem> actionItems = new ArrayList<>();
    /**
     * Action definitions keyed by actionId, loaded from ThirtyDayManager in initData; each
     * action's name, key, value, enabled flag and state come from here.
     */
    private HashMap<Integer, SettingsData> actionMap = new HashMap<>();
    /**
     * Decoded frame images keyed by file path, filled by loadBitmap and emptied by recycleBitmaps;
     * both take the activity's lock.
     */
    private HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    // 当前的动作index
    private int currentIndex = 0;
    private boolean isVisible = true;
    /**
     * Set in onDestroy before the image timers are cancelled, so image messages still queued on
     * the handlers skip loading bitmaps.
     */
    public boolean destroyed = false;
    /**
     * Frame image paths for the action being shown; replaced in showCurrentPage and
     * showCurrentAction and read by both image handlers.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private boolean wasPaused = false;
    /**
     * playState holds one of these two values: maxCount while running and pausedCount while
     * paused.
     */
    private final int maxCount = 10;
    private final int pausedCount = 11;
    // 记录运动和暂停状态
    private int playState = maxCount;
    /* 标记是否是从onSaveInstanceState恢复得到的条件 */
    private boolean restoring = false;
    // 执行每一个动作图片间隔的毫秒数
    private int tickIntervalMs = 1000;
    /**
     * Every Handler here is created with the activity on the UI thread, so messages sent from
     * Timer threads are handled there.
     */
    private Handler mainHandler = new Handler();
    /**
     * Spoken introduction of the next action, posted one second after startCountdownVoice;
     * cancelPendingCallbacks removes it.
     */
    private Runnable voicePromptRunnable = null;
    private Handler tipHandler = new Handler();
    /**
     * Slide-in and slide-out of the tip toast, rebuilt on each scheduleTipAnimation call.
     */
    private Runnable tipShowRunnable = null;
    private Runnable tipHideRunnable = null;
    /**
     * Speaks currentExtraTip one second after beginRound has read out the action name.
     */
    private Runnable delayedTipRunnable = null;
    private String languageCode = "";
    /**
     * Plain tips for the current action, cycled by pickNextTip.
     */
    private ArrayList<String> tipTexts = new ArrayList<>();
    /**
     * Tips for the current action whose id GuideTip.isGuideTip accepts; beginRound picks one at
     * random as currentExtraTip.
     */
    private ArrayList<GuideTip> extraTips = new ArrayList<>();
    // 秒数提醒
    private int countdownSeconds = 10;
    /**
     * Ensures the header and footer spacer views are added to actionList only once, although
     * setupActionList runs for every page.
     */
    private boolean footerAdded = false;
    /**
     * Guide tips keyed by actionId, taken from appState.tips when guide tips are enabled; stays
     * empty otherwise.
     */
    private Map<Integer, List<GuideTip>> groupedTips = new HashMap<>();
    /**
     * Guards the hand-over from the first countdown to the first action, so the 30 ms ticks that
     * keep seeing countdownSeconds at zero start the action only once.
     */
    private boolean finishedAll = false;
    private String currentExtraTip = "";
    private String currentTip = "";
    /**
     * Extra tips already chosen on this screen, keyed by tip id; a random pick that is already
     * here leaves currentExtraTip empty for that round.
     */
    private HashMap<Integer, GuideTip> shownTips = new HashMap<>();
    /**
     * True when the pause came from the screen (onPause or opening a video) rather than from the
     * pause button, so onResume sets playState back to maxCount; a pause the user chose stays in
     * place.
     */
    private boolean resumeFlag = false;
    /**
     * Next frame to draw for the main and side images; each handler resets its index to zero once
     * it passes the end of imagePaths.
     */
    private int mainImageIndex = 0;
    private int sideImageIndex = 0;
    /**
     * True while a tip is being spoken; heartbeatHandler reads it to run the speaker icon
     * animation.
     */
    private boolean tipAnimating = false;

    /**
     * Fires every tickIntervalMs on the Timer thread and only posts a message, leaving the bitmap
     * work to mainImageHandler on the UI thread.
     */
    public class MainImageTask extends TimerTask {
        @Override
        public void run() {
            if (playState == pausedCount) {
                return;
            }

            requestMainImageUpdate();
        }
    }

    // 执行动作页 左边的动作图
    private Handler mainImageHandler = new Handler() {
        // Shows the next frame on the action page. The wrap check runs before loading, so with
        // three paths the index goes 0, 1, 2, then resets from 3 to 0. An empty imagePaths makes
        // imagePaths.get throw, which the generic catch absorbs, and the index still advances.
        @Override
        public void handleMessage(Message msg) {
            if (playState == pausedCount) {
                return;
            }
            if (!destroyed) {
                if (mainImageIndex > imagePaths.size() - 1) {
                    mainImageIndex = 0;
                }
                try {
                    Bitmap bitmap = loadBitmap(mainImageIndex);
                    if (null != bitmap && !bitmap.isRecycled()) {
                        mainImage.setImageBitmap(bitmap);
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to
                    // keep the frame loop alive; it is reported to analytics as well.
                    AnalyticsLogger.logException(DoActionsActivity.this, StringDecoder.decode("", ""), e, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Incremented after every handled message that is not paused, including those skipped
            // because the activity is destroyed.
            mainImageIndex++;
        }

    };

    public class SideImageTask extends TimerTask {
        @Override
        public void run() {
            if (playState == pausedCount) {
                return;
            }

            requestSideImageUpdate();
        }
    }

    // 开始页和休息页的动作图
    private Handler sideImageHandler = new Handler() {
        // Draws the same frame sequence on sideImage when the rest panel is visible and on
        // rightImage when the start panel is visible. It does not check playState itself;
        // SideImageTask already drops ticks while paused.
        @Override
        public void handleMessage(Message msg) {
            if (!destroyed) {
                if (sideImageIndex > imagePaths.size() - 1) {
                    sideImageIndex = 0;
                }
                try {
                    Bitmap bitmap = loadBitmap(sideImageIndex);
                    if (null != bitmap && !bitmap.isRecycled()) {
                        if (restPanel.getVisibility() == View.VISIBLE) {
                            sideImage.setImageBitmap(bitmap);
                        }

                        if (startPanel.getVisibility() == View.VISIBLE) {
                            rightImage.setImageBitmap(bitmap);
                        }
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    AnalyticsLogger.logException(DoActionsActivity.this, StringDecoder.decode("", ""), e, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            sideImageIndex++;
        }

    };

    // 每500毫秒按提示语状态启停语音按钮的动画
    private Handler heartbeatHandler = new Handler() {
        // Polls every 500 ms. It starts the speaker animation when a tip is being spoken and TTS
        // is not muted, and resets it to its first frame once speaking ends. It reposts itself
        // each time, so onPause and onDestroy must remove message 0 to stop the loop, and onResume
        // starts it again.
        @Override
        public void handleMessage(Message msg) {
            try {
                if (voiceAnimation != null) {
                    if (tipAnimating && !voiceAnimation.isRunning()) {
                        if (!TtsManager.getInstance().isMuted(DoActionsActivity.this)) {
                            voiceAnimation.start();
                        }
                    } else if (!tipAnimating && voiceAnimation.isRunning()) {
                        voiceAnimation.selectDrawable(0);
                        voiceAnimation.stop();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            heartbeatHandler.sendEmptyMessageDelayed(0, 500L);
        }
    };

    /**
     * A cancelled Timer cannot be scheduled again, so the field is cleared and startElapsedTimer
     * creates a new one.
     */
    private void cancelElapsedTimer() {
        if (elapsedTimer != null) {
            elapsedTimer.cancel();
            elapsedTimer = null;
        }
    }

    /**
     * Exit path for back navigation after the workout or after the user confirms leaving; the
     * finish() call here also runs saveWorkoutStats.
     */
    private void goToDayActivity() {
        if (finishOnly) {
            finish();
            return;
        }

        Intent it = new Intent(DoActionsActivity.this, DayActivity.class);
        startActivity(it);
        overridePendingTransition(R.anim.activity_in_from_top, R.anim.activity_out_from_top);
        finish();
    }

    /**
     * TTS text is lowercased before speaking; null becomes an empty string.
     */
    private String toLowerSafe(String s) {
        return s != null ? s.toLowerCase() : "";
    }

    // 清除内存中的图片
    private synchronized void recycleBitmaps() {
        // Recycles every cached bitmap and empties the cache; onDestroy calls it after cancelling
        // the image timers. The method is synchronized on the activity, the same lock loadBitmap
        // takes, so a frame cannot be fetched from the cache while it is being cleared.
        try {
            for (String key : bitmapCache.keySet()) {
                Bitmap b = bitmapCache.get(key);
                if (b != null) {
                    b.recycle();
                }
            }
            bitmapCache.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the queued voice introduction, tip show and hide, and delayed extra tip, so nothing
     * queued for the previous action is spoken or animated after a skip, an advance or onDestroy.
     * A runnable that is already running is not affected.
     */
    private void cancelPendingCallbacks() {
        if (null != voicePromptRunnable && voicePromptRunnable != null) {
            mainHandler.removeCallbacks(voicePromptRunnable);
        }
        if (tipShowRunnable != null && tipShowRunnable != null && tipHideRunnable != null) {
            tipHandler.removeCallbacks(tipShowRunnable);
            tipHandler.removeCallbacks(tipHideRunnable);
        }
        if (delayedTipRunnable != null) {
            tipHandler.removeCallbacks(delayedTipRunnable);
        }
    }

    // 进入下一个动作，全部做完时结束
    private void finishWorkout() {
        // Despite the name, this advances to the next action. It drops pending tips, adds the
        // finished action's duration to totalElapsedMs, clears any pause and increments
        // currentIndex. When the index reaches the list size the day is recorded as complete and
        // the level screen opens; otherwise the page before the new action is shown and its round
        // begins.
        if (actionItems == null) {
            return;
        }
        // Puts the info scroll area back at the top for the next action.
        infoScroll.fullScroll(ScrollView.FOCUS_UP);
        tipAnimating = false;

        AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "");

        cancelPendingCallbacks();

        // 隐藏提示语
        toastText.setVisibility(View.INVISIBLE);
        if (!PrefUtil.getBoolean(this, StringDecoder.decode("", ""), false)) {
            PrefUtil.putBoolean(this, StringDecoder.decode("", ""), true);
            PrefUtil.putBoolean(this, StringDecoder.decode("", ""), true);
        }

        // With an empty list there is nothing to advance to, so the screen just closes; finish()
        // still saves the stats.
        if (actionItems.size() == 0) {
            finish();
            return;
        }
        // Adds the time elapsed since a timestamp stored in preferences; when none is stored, the
        // default makes the difference 180000 ms, three minutes. Example: a stored value 45000 ms
        // before now adds 45000 ms.
        long time = System.currentTimeMillis();
        totalElapsedMs += time - PrefUtil.getLong(this, StringDecoder.decode("", ""), time - 180000L);

        // 恢复到开始状态
        pauseOverlay.setVisibility(View.GONE);
        pauseToggleIcon.setImageResource(R.drawable.ic_pause);

        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + totalElapsedMs);

        playState = maxCount;
        // The index moves first so the checks below and showCurrentPage all see the new action.
        currentIndex++;

        // Reaching the last index notifies the manager's stateListener, one step before
        // completion.
        if (currentIndex == actionItems.size() - 1) {

            if (ThirtyDayManager.getInstance(this).stateListener != null) {
                ThirtyDayManager.getInstance(this).stateListener.onChanged();
            }

        }

        // All actions are done: store progress preferences, log the events, mark the day complete
        // and unlock, then replace this screen with the manager's levelClass screen.
        if (currentIndex == actionItems.size()) {
            PrefUtil.putInt(this, StringDecoder.decode("", ""), LocaleHelper.getCategoryIndex(this));
            PrefUtil.putInt(this, StringDecoder.decode("", ""), LocaleHelper.getDayIndex(this));
            PrefUtil.putLong(this, StringDecoder.decode("", ""), System.currentTimeMillis());
            AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "");
            AnalyticsLogger.logEvent(this, "" + LocaleHelper.getCategoryIndex(this), "" + LocaleHelper.getDayIndex(this),
                    "" + (LocaleHelper.getDayIndex(this) + 1)
            );
            LocaleHelper.completeDay(this);

            ThirtyDayManager.getInstance(this).unlockAll();

            TtsManager.getInstance().speak(getApplicationContext(),
                    "",
                    true);

            // finish() runs before startActivity; it records the stats with the final
            // totalElapsedMs and with currentIndex equal to the list size.
            finish();
            startActivity(new Intent(DoActionsActivity.this, ThirtyDayManager.getInstance(
                    getApplicationContext()).levelClass));
        } else {

            // Next page before an action: showCurrentPage loads the new frames, the timers of the
            // last timed action are cancelled, and beginRound picks tips and speaks the
            // introduction.
            showCurrentPage();
            cancelProgressTimers();
            beginRound();
        }
    }

    /**
     * Builds the count label for a repetition action from a name and a number. One language gets
     * name, space, number and a suffix; others join the parts with a separator, in the order
     * LocaleUtils.useReversedOrder selects. A null language gives an empty label.
     */
    private String formatCountLabel(String left, String right) {
        String language = getResources().getConfiguration().locale.getLanguage();
        if (language != null) {
            language = language.toLowerCase();
            if (TextUtils.equals(language, StringDecoder.decode("", ""))) {
                return left + " " + right + StringDecoder.decode("", "");
            } else {
                return LocaleUtils.useReversedOrder(this) ? right + StringDecoder.decode("", "") + left : left + StringDecoder.decode("", "") + right;
            }
        } else {
            return "";
        }
    }

    /**
     * Returns the cached frame for imagePaths at index, decoding it again through
     * LocaleHelper.loadBitmap when it is missing or already recycled. The index must be within
     * imagePaths; both image handlers wrap it first.
     */
    private Bitmap loadBitmap(int index) {
        synchronized (this) {
            String path = imagePaths.get(index);
            Bitmap bitmap = bitmapCache.get(path);
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = LocaleHelper.loadBitmap(
                        this, path
                );
                bitmapCache.put(path, bitmap);
            }
            return bitmap;
        }
    }

    // 取当前动作的下一条提示语，首次随机
    private String pickNextTip() {
        // Cycles through tipTexts for each action index, remembering the last position in
        // appState.actionIdMap. The first call for an action starts at a random tip; later calls
        // step forward and wrap. Example: with three tips and a stored 2, next is 3, which wraps
        // to 0. Any failure, such as an empty list, yields an empty string.
        try {
            if (appState.actionIdMap.containsKey(currentIndex)) {
                int last = appState.actionIdMap.get(currentIndex);
                int next = last + 1;
                if (next >= tipTexts.size()) {
                    next = 0;
                }
                appState.actionIdMap.put(currentIndex, next);
                return tipTexts.get(next).trim();
            } else {

                int next = LocaleHelper.randomIndex(tipTexts.size());
                appState.actionIdMap.put(currentIndex, next);
                return tipTexts.get(next).trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Shows workLayout before an action: the start panel for index 0, the rest panel otherwise. It
     * loads the frames of the upcoming action, sets their delay and starts the side image timer,
     * then fills in the titles, rebuilds the action list and starts the elapsed-time counter. If
     * the action's image folder cannot be resolved it returns early and none of the later steps
     * run.
     */
    private void showCurrentPage() {
        if (actionItems == null) {
            return;
        }
        cardPanel.setVisibility(View.GONE);

        if (currentIndex == 0) {
            // 第一页
            startPanel.setVisibility(View.VISIBLE);
            restPanel.setVisibility(View.GONE);
            finishPanel.setVisibility(View.GONE);

            statusText.setText(getString(R.string.wp_ready_for_first_exercise));
        } else {
            startPanel.setVisibility(View.GONE);
            restPanel.setVisibility(View.VISIBLE);

            statusText.setText(getString(R.string.wp_relex_later));
        }

        // Only the frame loading needs a valid index here; the clamp further down keeps the title
        // lookup in range when finishWorkout has stepped past the end.
        if (currentIndex < actionItems.size()) {
            ActionItem item = actionItems.get(currentIndex);
            String actionSampleDirectory = null;
            try {
                SettingsData actionDetail = actionMap.get(item.actionId);
                actionSampleDirectory = LocaleHelper.getImageFolder(
                        actionDetail.value
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(actionSampleDirectory)) {
                return;
            }
            imagePaths = LocaleHelper.getImageList(this,
                    actionSampleDirectory
            );

            // 设置延迟
            applyActionDelay(item);

            startSideImageTimer();
        }

        if (null != loadingLayout) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            ErrorReporter.getInstance().recordException(new NullPointerException(StringDecoder.decode("", "")));
        }

        String longText = getString(R.string.wp_ready_for_first_exercise);

        // Example: with 5 items and currentIndex 5, the title is taken from index 4 and
        // currentIndex becomes 4.
        if (currentIndex > actionItems.size() - 1) {
            currentIndex = actionItems.size() - 1;
        }
        try {
            currentTitle = actionMap.get(actionItems.get(currentIndex).actionId).name;

        } catch (Exception e) {
            AnalyticsLogger.logException(DoActionsActivity.this, StringDecoder.decode("", ""), e, false);
            e.printStackTrace();
        }

        LocaleHelper.setText(titleText, longText);
        LocaleHelper.setText(subtitleText, currentTitle);

        readyLayout.setVisibility(View.GONE);
        workLayout.setVisibility(View.VISIBLE);
        // The toolbar title differs between the first page and the pages shown before later
        // actions.
        if (currentIndex == 0) {
            setTitleText(getString(2131755524));
        } else {
            setTitleText(getString(2131755529));

        }

        // Rebuilding the adapter refreshes the done, current and upcoming markers for the new
        // index.
        setupActionList();
        scrollToCurrentItem();

        startElapsedTimer();
    }

    /**
     * Resets the rest-time counter in currentPanel to zero, gray and hidden, and stops its timer;
     * startElapsedTimer shows it again.
     */
    private void resetCountdownUi() {
        elapsedSeconds = 0;
        currentTimeText.setText(LocaleHelper.formatTime(0));
        currentTimeText.setTextColor(getResources().getColor(R.color.gray_c1c1c3));
        currentPanel.setVisibility(View.GONE);
        timeWarnIcon.setVisibility(View.GONE);
        cancelElapsedTimer();
    }

    private void requestMainImageUpdate() {
        // Called from Timer threads; the handler does the view work on the UI thread.
        mainImageHandler.sendEmptyMessage(0);
    }

    private void requestSideImageUpdate() {
        sideImageHandler.sendEmptyMessage(0);
    }

    // 初始化圆形进度条
    private void initCircleProgress() {
        // 设置圆的半径
        float density = getResources().getDisplayMetrics().density;
        // The radius is a quarter of the screen height less a 25 dp top margin. Example: a 1920 px
        // height at density 3 gives a 75 px margin, leaving 1845 px and a radius of 461 px. The
        // view reads countdownSeconds through the provider whenever it asks, so it follows the
        // countdown without being told. beginRound and onResume use circleProgress, so this must
        // run first.
        int display_hight = getResources().getDisplayMetrics().heightPixels;
        int margin_top = (int) (density * 25.0F);

        display_hight = display_hight - margin_top;
        // 圆
        int raduis = (int) (display_hight * 3.0F / 12.0F);

        circleProgress = new CountdownView(this, raduis, getResources().getColor(R.color.white));
        circleProgress.setProgressDirection(ThirtyDayManager.getInstance(
                getApplicationContext()).progressCount);
        circleProgress.setCountChangeListener(new CountdownView.CountProvider() {

            @Override
            public int getCount() {
                return countdownSeconds;
            }
        });

        // 设置layoutparams
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        circleProgress.setLayoutParams(param);
        progressContainer.addView(circleProgress);

        // 设置进度条刷新间隔
        circleProgress.setSpeed(10);
        circleProgress.setElapsedSeconds(0);
    }

    // 更新Info按钮
    private void updateInfoButton() {
        // Called after advancing: shows infoButton only when the current action's GuideTip has a
        // video link; with no GuideTip the button is left as it was.
        try {
            if (actionItems == null) {
                return;
            }
            if (currentIndex >= 0 && currentIndex < actionItems.size()) {
                ActionItem actionItem = actionItems.get(currentIndex);
                if (actionItem != null) {
                    GuideTip info = GuideTipsManager.getInstance(this).tipsMap
                            .get(actionItem.actionId);
                    if (info == null) return;
                    String helpLink = info.videoUrl;
                    if (TextUtils.isEmpty(helpLink)) {
                        infoButton.setVisibility(View.GONE);
                    } else {
                        infoButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 保存本次运动记录
    private void saveWorkoutStats(long duration) {
        // Records a DayProgress from the start of today to now with the given duration, the
        // category, level and day, and how far the user got (currentIndex) out of the total; a
        // null list counts as zero actions.
        long startTime = DateUtils.getDayStart(System.currentTimeMillis());
        long endTime = DateUtils.currentTime();
        int totalActions = actionItems != null ? actionItems.size() : 0;

        DayProgress record = new DayProgress(startTime, endTime, duration,
                LocaleHelper.getCategoryIndex(this),
                LocaleHelper.getLevelIndex(this),
                LocaleHelper.getDayIndex(this),
                currentIndex,
                totalActions);
        DayDataManager.saveProgress(this, record);
    }

    private void scrollToCurrentItem() {
        actionList.setSelection(currentIndex);
    }

    /**
     * Fills the action page for currentIndex. It stops the previous frame timers, loads the new
     * frames, and uses detail.key to choose between a timed action, whose progress timers count
     * restCountdown down, and a counted action, which shows a count label. It also sets the
     * progress, the per-side label and the tips. startCountdownVoice does the layout swap. If the
     * action or its GuideTip is missing it returns early and leaves the frame timers stopped.
     */
    private void showCurrentAction() {
        cancelMainImageTimer();
        cancelSideImageTimer();
        if (actionItems == null) {
            return;
        }
        if (currentIndex > actionItems.size() - 1) {
            return;
        }

        ActionItem item = actionItems.get(currentIndex);
        SettingsData detail = actionMap.get(item.actionId);
        if (detail == null) {
            return;
        }
        mainImage.setImageResource(android.R.color.transparent);
        sideImage.setImageResource(android.R.color.transparent);

        if (actionItems.size() == 0) {
            return;
        }
        imagePaths = LocaleHelper.getImageList(this,
                LocaleHelper.getImageFolder(
                        detail.value
                )
        );

        // The tip panel and pause control show only for one kind of action; for the other, playFab
        // shows a skip icon so the user moves on by hand.
        if (TextUtils.equals(detail.key, StringDecoder.decode("", ""))) {
            tipPanel.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.VISIBLE);
        } else {
            tipPanel.setVisibility(View.GONE);
            pauseButton.setVisibility(View.GONE);
            playFab.setImageResource(R.drawable.ic_skip_next);
        }

        GuideTip info = GuideTipsManager.getInstance(this).tipsMap
                .get(detail.state);
        if (info == null) return;
        String helpLink = info.videoUrl;

        applyActionDelay(item);

        if (TextUtils.isEmpty(helpLink)) {
            helpButton.setVisibility(View.GONE);
        } else {
            helpButton.setVisibility(View.VISIBLE);
        }

        // 设置名称
        String name = info.title;
        LocaleHelper.setText(actionNameText, name);
        // 设置倒计数或者倒计时
        cancelProgressTimers();
        if (TextUtils.equals(StringDecoder.decode("", ""), detail.key)) {
            // When restoring, restCountdown keeps the value from the Bundle, so the timer goes on
            // from where it stopped instead of from the full count.
            if (!restoring) {
                restCountdown = item.count;
            }
            startProgressTimers(item.count);
            tipText.setVisibility(View.GONE);
            LocaleHelper.setText(detailText, detail.name);
        } else {
            tipText.setVisibility(View.GONE);
            LocaleHelper.setText(tipText, item.count + detail.key);
            String detailString = formatCountLabel(detail.name, "" + item.count);
            LocaleHelper.setText(detailText, detailString);
        }

        // 主图片滚动
        startMainImageTimer();

        progressText.setText(currentIndex + 1 + StringDecoder.decode("", "") + actionItems.size());

        // Percentage of actions reached, counting the current one. Example: index 2 of 5 gives 3 *
        // 100 / 5 = 60.
        int progress = 0;
        if (actionItems.size() != 0) {
            progress = (currentIndex + 1) * 100 / actionItems.size();
        }

        // 是否左右各做一半
        if (detail.enabled) {
            bonusText.setVisibility(View.VISIBLE);
            // Integer half of the count for each side, e.g. 20 gives 10 and 15 gives 7.
            String verticalConnectingHyphen = getString(R.string.wp_bonus_action_per_side) + StringDecoder.decode("", "") + item.count / 2;
            if (LocaleUtils.useReversedOrder(this)) {
                verticalConnectingHyphen = item.count / 2 + StringDecoder.decode("", "") + getString(R.string.wp_bonus_action_per_side);
            }
            bonusText.setText(verticalConnectingHyphen);
        } else {
            bonusText.setVisibility(View.GONE);
        }

        // 设置进度
        stepProgress.setProgress(progress);
        loadTipsForCurrent();
    }

    /**
     * Sets the frame period from the action's timeout. A Timer's period is fixed when it is
     * scheduled, so this must run before an image timer starts. An unknown action keeps the
     * previous period.
     */
    private void applyActionDelay(ActionItem item) {
        SettingsData actionDetail = ThirtyDayManager.getInstance(
                this).loadActions().get(item.actionId);
        if (actionDetail == null) {
            return;
        }
        tickIntervalMs = actionDetail.timeout;
    }

    // 获取动作提示信息
    private void loadTipsForCurrent() {
        // Splits the current action's entries in groupedTips between extraTips and tipTexts. A
        // missing group makes the loop throw, which the catch absorbs, leaving both lists empty.
        try {
            tipTexts.clear();
            extraTips.clear();
            ActionItem workoutItem = actionItems.get(currentIndex);
            if (ThirtyDayManager.getInstance(this).hasGuideTips()) {
                for (GuideTip item : groupedTips.get(workoutItem.actionId)) {
                    if (GuideTip.isGuideTip(item.getId())) {
                        extraTips.add(item);
                    } else {
                        tipTexts.add(item.getText());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置标题
    private void setTitleText(String text) {
        // The action bar call is wrapped; a failure is only logged.
        try {
            getSupportActionBar().setTitle(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 更新动作列表
    private void setupActionList() {
        actionAdapter = new BaseListAdapter<ActionItem>(DoActionsActivity.this,
                actionItems, R.layout.item_detail_action_row) {
            @Override
            public void convert(ViewHolder helper, ActionItem item, int position) {
                if (item == null) {
                    return;
                }
                try {
                    SettingsData detail = actionMap.get(item.actionId);

                    TextView titleView = (TextView) helper.getView(R.id.row_title);
                    helper.setText(R.id.tv_how_good, item.count + LocaleHelper.getUnitSuffix(detail.key));
                    helper.setText(R.id.row_title, detail.name);
                    ImageView iconView = (ImageView) helper.getView(R.id.row_icon);
                    // Row views are reused, so the bold flag is reset before it may be set again.
                    titleView.getPaint().setFakeBoldText(false);

                    if (position < currentIndex) {
                        iconView.setImageResource(R.drawable.ic_action_done);
                    } else if (position == currentIndex) {
                        iconView.setImageResource(R.drawable.ic_action_todo);
                        titleView.getPaint().setFakeBoldText(true);
                    } else {
                        iconView.setImageResource(android.R.color.transparent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        if (!footerAdded) {
            // 设置footer
            View footer = new View(DoActionsActivity.this);
            footer.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    LocaleHelper.dpToPx(this, 70.0F)));
            View header = new View(DoActionsActivity.this);
            header.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    LocaleHelper.dpToPx(this, 15.0F)));
            actionList.addFooterView(footer);
            actionList.addHeaderView(header);
            footerAdded = true;
        }

        actionList.setAdapter(actionAdapter);
    }

    /**
     * Enters the action page for currentIndex. It queues the spoken introduction for one second
     * later: a phrase, the count, an optional prompt, the name and, for per-side actions, half the
     * count. It then schedules the tip toast, stores the current time in preferences, shows
     * readyLayout in place of workLayout and stops the rest-time counter. Callers follow it with
     * showCurrentAction to fill the page.
     */
    private void startCountdownVoice() {

        // 延迟播放
        voicePromptRunnable = new Runnable() {
            @Override
            public void run() {
                // Checked again when the runnable fires, because the index may have changed during
                // the one-second delay.
                if (actionItems == null || currentIndex > actionItems.size() - 1) {
                    return;
                }

                ActionItem workoutItem = actionItems.get(currentIndex);
                SettingsData actionDetail = actionMap.get(workoutItem.actionId);
                if (actionDetail == null) {
                    return;
                }
                TtsManager.getInstance().speak(
                        getApplicationContext(),
                        toLowerSafe(getString(2131755500)),
                        true
                );
                TtsManager.getInstance().speak(
                        getApplicationContext(),
                        toLowerSafe("" + workoutItem.count),
                        false
                );

                if (TextUtils.equals(actionDetail.key, StringDecoder.decode("", ""))) {
                    TtsManager.getInstance().speak(
                            getApplicationContext(),
                            toLowerSafe(getString(R.string.wp_oblique_prompt)),
                            false
                    );
                }

                // 播放动作名称
                TtsManager.getInstance().speak(
                        getApplicationContext(),
                        toLowerSafe(actionDetail.name),
                        false
                );
                if (actionDetail.enabled) {
                    TtsManager.getInstance().speak(
                            getApplicationContext(),
                            toLowerSafe("" + workoutItem.count / 2),
                            false
                    );
                    TtsManager.getInstance().speak(
                            getApplicationContext(),
                            toLowerSafe(getString(R.string.wp_bonus_action_per_side)),
                            false
                    );
                }
            }
        };
        // second is true, so the tip toast appears after the action-specific delay worked out in
        // scheduleTipAnimation.
        scheduleTipAnimation(true, false);
        mainHandler.postDelayed(voicePromptRunnable, 1000L);

        if (actionItems == null || currentIndex >= actionItems.size()) {
            return;
        }
        PrefUtil.putLong(this, StringDecoder.decode("", ""), System.currentTimeMillis());
        SettingsData actionDetail = actionMap.get(actionItems.get(currentIndex).actionId);
        if (actionDetail == null) {
            return;
        }
        setTitleText(actionDetail.name);
        readyLayout.setVisibility(View.VISIBLE);
        workLayout.setVisibility(View.GONE);
        finishPanel.setVisibility(View.GONE);

        if (null != loadingLayout) {
            loadingLayout.setVisibility(View.GONE);

        } else {
            ErrorReporter.getInstance().recordException(new NullPointerException(StringDecoder.decode("", "")));
        }

        resetCountdownUi();
    }

    // 显示帮助对话框
    private void showHelpDialog() {
        // Opened by tapping the rest-time panel; LocaleUtils.useReversedOrder chooses the layout,
        // and the body is HTML from a string resource. The OK button needs no code because
        // AlertDialog buttons dismiss the dialog themselves.
        int layoutId = R.layout.dialog_help_content;
        try {
            if (LocaleUtils.useReversedOrder(this)) {
                layoutId = R.layout.dialog_help_content_cn;
            }
            View view = LayoutInflater.from(this)
                    .inflate(layoutId, null);
            TextView textView = (TextView) view.findViewById(R.id.dialog_content);
            textView.setText(Html.fromHtml(getString(R.string.wp_bottom_dialog_text)));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);
            builder.setPositiveButton(R.string.wp_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Speaks a tip only if it is non-empty and the tip preference is on. When second is false and
     * TTS is not muted it sets tipAnimating so the heartbeat animates the speaker; the listener
     * clears the flag when speaking ends.
     */
    private void playVoiceTip(String text, boolean male, boolean second) {

        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (!PrefUtil.getBoolean(this, StringDecoder.decode("", ""),
                true)) {
            return;
        }

        if (!second && !TtsManager.getInstance().isMuted(this)) {
            tipAnimating = true;
        }

        TtsManager.getInstance().speak(getApplicationContext(), new TtsText(text, 1), male, new SpeechListener() {
            @Override
            public void onSpeechFinished(String text) {
                tipAnimating = false;
            }
        });
    }

    /**
     * Called from onResume to restart what onPause stopped: both frame timers always, and the
     * rest-time counter only while the rest panel is showing and the pre-action countdown text is
     * hidden.
     */
    private void restartTimers() {
        startMainImageTimer();
        startSideImageTimer();
        if (restPanel.getVisibility() == View.VISIBLE && countdownText.getVisibility() == View.GONE) {
            startElapsedTimer();
        }
    }

    // 开始倒数秒数
    private void startCountdowns() {
        // Short countdown before a later action, started from nextFab. It starts at 6; the first
        // per-second tick one second later makes it 5, the numbers 5 to 1 are spoken, and when
        // tickHandler message 2 sees 0 the action starts. Both timers are replaced rather than
        // reused because a cancelled Timer cannot be scheduled again.
        countdownSeconds = 6;
        if (tickTimer == null) {
            tickTimer = new Timer();
        } else {
            tickTimer.cancel();
            tickTimer = new Timer();
        }

        // 刷新进度条
        tickTimer.schedule(new TickTask(0), 0L, 30L);

        if (secondTimer == null) {
            secondTimer = new Timer();
        } else {
            secondTimer.cancel();
            secondTimer = new Timer();
        }
        // 1秒后开始，每一秒执行一次
        secondTimer.schedule(new CountdownTask(0), 1000L, 1000L);
    }

    /**
     * Queues the tip toast for the current action. With second true the toast shows after
     * showDelay and hides 4 s later; with second false it shows at once and hides after 4 s.
     * showDelay is 10 s, 13 s for per-side actions, and shorter for short actions with a matching
     * key; the check for counts up to 15 runs last, so a count of 8 that passes both checks ends
     * at 7 s. Nothing is queued when guide tips are off or the list, index or action is missing.
     */
    private void scheduleTipAnimation(boolean second, boolean male) {
        if (!ThirtyDayManager.getInstance(this).hasGuideTips()) {
            return;
        }
        readyLayout.invalidate();
        tipShowRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (!PrefUtil.getBoolean(DoActionsActivity.this, StringDecoder.decode("", ""), true)) {
                        return;
                    }

                    if (!TextUtils.isEmpty(currentTip)) {
                        playVoiceTip(currentTip, male, false);
                        toastText.setText(currentTip);
                        // The toast starts transparent and half a screen width to the left, then
                        // slides into place while fading in over 300 ms.
                        toastText.setAlpha(0.0f);
                        toastText.setVisibility(View.VISIBLE);
                        toastText.setX(-(getResources().getDisplayMetrics().widthPixels / 2F));
                        toastText.animate().setListener(null).translationX(0).alpha(1).setDuration(300).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        tipHideRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Slides out half a screen to the right while fading; the toast turns
                    // INVISIBLE only once the animation ends.
                    toastText.animate().setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            readyLayout.invalidate();
                            toastText.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).translationX(getResources().getDisplayMetrics().widthPixels / 2).alpha(0).setDuration(300).start();
                    readyLayout.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        if (actionItems == null) {
            return;
        }
        int showDelay = 10_000;
        if (currentIndex >= actionItems.size()) {
            return;
        }
        ActionItem item = actionItems.get(currentIndex);

        SettingsData actionDetail = actionMap.get(item.actionId);

        if (actionDetail == null) {
            return;
        }

        if (actionDetail.enabled) {
            showDelay = 13_000;
        }
        if (TextUtils.equals(actionDetail.key, StringDecoder.decode("", ""))
                && item.count <= 10) {
            showDelay = 5_000;
        }

        if (TextUtils.equals(actionDetail.key, StringDecoder.decode("", ""))
                && item.count <= 15) {
            showDelay = 7_000;
        }

        tipHandler.postDelayed(tipShowRunnable, second ? showDelay : 0L);
        tipHandler.postDelayed(tipHideRunnable, second ? showDelay + 4000 : 4000L);
    }

    /**
     * Restarts the rest-time counter on a new Timer; elapsedSeconds itself is reset only by
     * resetCountdownUi.
     */
    private void startElapsedTimer() {
        if (elapsedTimer == null) {
            elapsedTimer = new Timer();
        } else {
            elapsedTimer.cancel();
            elapsedTimer = new Timer();
        }

        currentPanel.setVisibility(View.VISIBLE);

        // 1秒后开始，每一秒增加一次计时
        elapsedTimer.schedule(new ElapsedTask(), 1000L, 1000L);
        currentPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showHelpDialog();
            }
        });
    }

    // 记录当前运动秒数
    public class ElapsedTask extends TimerTask {
        /**
         * Runs on the Timer thread: increments elapsedSeconds and sends it as message 5 so
         * tickHandler updates the text and color on the UI thread.
         */
        @Override
        public void run() {
            elapsedSeconds++;
            Message message = Message.obtain();
            message.what = 5;
            message.arg1 = elapsedSeconds;
            tickHandler.sendMessage(message);
        }
    }

    // 停止语音播报
    private void stopVoicePlayback() {
        // Stops speech and drops every queued tipHandler task, including the tip show and hide and
        // the delayed extra tip.
        try {
            TtsManager.getInstance().stop(this);
            tipHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the frame timers and the rest-time counter when the screen goes to the background. The
     * countdown and progress timers keep running, but their tasks skip ticks because onPause sets
     * playState to pausedCount.
     */
    private void pauseAll() {
        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        cancelMainImageTimer();
        cancelSideImageTimer();
        cancelElapsedTimer();
    }

    /**
     * Both the down and up events for back are consumed, and onBackPressed runs only on ACTION_UP,
     * so one press acts once.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Each finish() call saves the workout record first, whether the day was completed or
     * abandoned.
     */
    @Override
    public void finish() {
        saveWorkoutStats(totalElapsedMs);

        super.finish();
    }

    @Override
    public void initViews() {
        topContainer = findViewById(R.id.top_container);
        voiceToggle = findViewById(R.id.img_vioce);
        toastText = findViewById(R.id.text_toast);
        bonusText = findViewById(R.id.text_twice);
        skipButton = findViewById(R.id.img_next);
        infoButton = findViewById(R.id.img_info);

        stepProgress = findViewById(R.id.pb_progress);
        helpButton = findViewById(R.id.container_instruct);
        pauseButton = findViewById(R.id.container_play);
        pauseOverlay = findViewById(R.id.img_big_vioce);
        loadingLayout = findViewById(R.id.layout_loading);
        // Its absence is reported, and the later uses of loadingLayout check for null.
        if (null == loadingLayout) {
            ErrorReporter.getInstance().recordException(new NullPointerException(StringDecoder.decode("", "")));
        } else {
            ErrorReporter.getInstance().log(StringDecoder.decode("", ""));
        }

        progressText = findViewById(R.id.tv_work_progress);
        headerText = findViewById(R.id.tv_header_day_number);

        titleText = findViewById(R.id.tv_excersise_name);
        subtitleText = findViewById(R.id.tv_ready_first_excersise);
        mainImage = findViewById(R.id.img_excersise_1);
        detailText = findViewById(R.id.tv_almost_done);
        tipText = findViewById(R.id.tv_how_good);
        actionButton = findViewById(R.id.btn_start_now);
        progressContainer = findViewById(R.id.layout_circle_progress);

        readyLayout = findViewById(R.id.layout_ready);
        workLayout = findViewById(R.id.layout_workouts);
        nextButton = findViewById(R.id.btn_next);

        toolbar = findViewById(R.id.toolbar);
        cardPanel = findViewById(R.id.card_timer);
        actionList = findViewById(R.id.lst_exercise);
        startPanel = findViewById(R.id.first_group);
        restPanel = findViewById(R.id.second_group);
        finishPanel = findViewById(R.id.third_group);
        nextFab = findViewById(R.id.fab_next);
        playFab = findViewById(R.id.fab_play);

        actionNameText = findViewById(R.id.tv_action_name);
        timerBar = findViewById(R.id.pb_timer);
        secondsText = findViewById(R.id.tv_seconds);
        tipPanel = findViewById(R.id.container_tip);
        countdownText = findViewById(R.id.tv_start_countdown);

        sideImage = findViewById(R.id.img_left_video);
        statusText = findViewById(R.id.tv_relex_later);
        rightImage = findViewById(R.id.img_right_video);
        pauseToggleIcon = findViewById(R.id.img_play);
        footerLayout = findViewById(R.id.ll_footer);
        infoScroll = findViewById(R.id.scroll_info);
        currentPanel = findViewById(R.id.container_current_time);
        currentTimeText = findViewById(R.id.tv_current_time);
        timeWarnIcon = findViewById(R.id.img_time);
    }

    @Override
    public String getScreenName() {
        return StringDecoder.decode("", "");
    }

    /**
     * Starts a timed action of length seconds: the bar begins full, a 30 ms task refreshes it
     * through message 1, and a per-second task counts restCountdown down. Example: a length of 30
     * sets max and progress to 30, and the bar drops one step each second.
     */
    public void startProgressTimers(int length) {
        timerBar.setMax(length);
        timerBar.setProgress(length);
        if (progressTickTimer == null) {
            progressTickTimer = new Timer();
        } else {
            progressTickTimer.cancel();
            progressTickTimer = new Timer();
        }
        // 刷新进度条
        progressTickTimer.schedule(new TickTask(1), 0L, 30L);

        if (progressSecondTimer == null) {
            progressSecondTimer = new Timer();
        } else {
            progressSecondTimer.cancel();
            progressSecondTimer = new Timer();
        }
        // 1秒后开始，每一秒执行一次
        progressSecondTimer.schedule(new CountdownTask(1), 1000L, 1000L);
    }

    @Override
    public void initData() {
        // Sets up state in order of dependency: flags from the Intent, the language, guide tips,
        // the sound preference and wake lock, then the action definitions and list, the first page
        // and the circle progress, and last the click listeners.
        ActivityInitializer.init(this);

        finishOnly = getIntent().getBooleanExtra(extraFinishFlag, false);

        ThirtyDayManager.getInstance(this).isLocked = false;

        try {
            String language = getResources().getConfiguration().locale.getLanguage();
            languageCode = language.toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ThirtyDayManager.getInstance(this).hasGuideTips()) {
            groupedTips = appState.tips;
            topContainer.setVisibility(View.VISIBLE);
        } else {
            topContainer.setVisibility(View.GONE);
        }

        voiceOn = PrefUtil.isOtherSoundEnabled(this);

        // Screen-bright wake lock, acquired in onResume and released in onPause.
        wakeLock = ((PowerManager) getSystemService(StringDecoder.decode("", ""))).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, StringDecoder.decode("", ""));

        init();

        SoundPlayer.getInstance(this);

        actionMap = ThirtyDayManager.getInstance(getApplicationContext()).loadActions();

        // Unchecked cast of the Intent extra; a missing extra leaves actionItems null, which most
        // methods check for.
        actionItems = (ArrayList<ActionItem>) getIntent().getSerializableExtra(extraActionList);

        // Runs before initCircleProgress; showCurrentPage does not touch circleProgress.
        showCurrentPage();

        initCircleProgress();

        // Advances to the next action, then refreshes infoButton for the new index.
        playFab.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                finishWorkout();
                updateInfoButton();

            }
        });
        // Leaves the page shown before an action. Except for the first action, an action whose key
        // matches one value gets a short spoken countdown first; any other action starts at once.
        // targetIndex is clamped so the lookup stays in range when currentIndex is at or past the
        // last index.
        nextFab.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                AnalyticsLogger.logEvent(DoActionsActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", "") + countdownSeconds, "");
                // 取消倒计时
                cancelPendingCallbacks();

                nextFab.setVisibility(View.GONE);
                int targetIndex = currentIndex;
                if (actionItems.size() == 0) {
                    return;
                }

                if (targetIndex >= actionItems.size() - 1) {
                    targetIndex = actionItems.size() - 1;
                }

                SettingsData detail = actionMap.get(actionItems.get(targetIndex).actionId);
                if (currentIndex != 0 && TextUtils.equals(detail.key, StringDecoder.decode("", ""))) {
                    resetCountdownUi();
                    countdownText.setVisibility(View.VISIBLE);
                    countdownText.setText(StringDecoder.decode("", ""));
                    startCountdowns();
                } else {
                    TtsManager.getInstance().speak(
                            getApplicationContext(),
                            "",
                            true
                    );
                    // Stops the first-page countdown before switching, so its tick cannot start
                    // the action a second time.
                    resetRoundState();
                    startCountdownVoice();
                    showCurrentAction();
                }
            }
        });

        // Toggles between running and paused, with the overlay shown while paused; tapping the
        // overlay resumes. The timer tasks check playState, so changing it pauses and resumes them
        // without rescheduling.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playState == pausedCount) {
                    playState = maxCount;
                    pauseToggleIcon.setImageResource(R.drawable.ic_pause);
                    pauseOverlay.setVisibility(View.GONE);
                } else if (playState == maxCount) {
                    playState = pausedCount;
                    pauseToggleIcon.setImageResource(R.drawable.ic_play);
                    pauseOverlay.setVisibility(View.VISIBLE);
                }
            }
        });
        pauseOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playState = maxCount;
                pauseToggleIcon.setImageResource(R.drawable.ic_pause);
                pauseOverlay.setVisibility(View.GONE);
            }
        });

        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only a running workout is paused here, and resumeFlag lets onResume restart
                    // it when the user comes back from the video.
                    if (playState == maxCount) {
                        playState = pausedCount;
                        resumeFlag = true;
                    }
                    stopVoicePlayback();
                    ActionItem workoutItem = actionItems.get(currentIndex);
                    if (workoutItem == null) {
                        return;
                    }
                    GuideTip actionInfo = GuideTipsManager.getInstance(
                            DoActionsActivity.this).tipsMap
                            .get(workoutItem.actionId);
                    if (actionInfo == null) return;
                    String helpLink = actionInfo.videoUrl;
                    LocaleHelper.openVideo(DoActionsActivity.this, helpLink);
                    String actionName = actionMap.get(workoutItem.actionId).name;
                    AnalyticsLogger.logEvent(DoActionsActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "" + actionName);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logEvent(DoActionsActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "");
                try {
                    // Same pause-and-resume handling as the help button before the video opens.
                    if (playState == maxCount) {
                        playState = pausedCount;
                        resumeFlag = true;
                    }
                    stopVoicePlayback();
                    ActionItem workoutItem = actionItems.get(currentIndex);
                    if (workoutItem == null) {
                        return;
                    }
                    GuideTip actionInfo = GuideTipsManager.getInstance(
                            DoActionsActivity.this).tipsMap
                            .get(workoutItem.actionId);
                    if (actionInfo == null) return;
                    String helpLink = actionInfo.videoUrl;
                    LocaleHelper.openVideo(DoActionsActivity.this, helpLink);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logEvent(DoActionsActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "");
                try {
                    // Also opens the action's video, with the same automatic resume afterwards.
                    if (playState == maxCount) {
                        playState = pausedCount;
                        resumeFlag = true;
                    }
                    stopVoicePlayback();

                    ActionItem workoutItem = actionItems.get(currentIndex);
                    if (workoutItem == null) {
                        return;
                    }
                    GuideTip actionInfo = GuideTipsManager.getInstance(
                            DoActionsActivity.this).tipsMap
                            .get(workoutItem.actionId);
                    if (actionInfo == null) return;
                    String helpLink = actionInfo.videoUrl;
                    LocaleHelper.openVideo(DoActionsActivity.this, helpLink);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The header shows the name of the stored day index.
        String heading = LocaleHelper.getDayName(this, LocaleHelper.getDayIndex(this));
        LocaleHelper.setText(headerText, heading + StringDecoder.decode("", ""));

        PrefUtil.getString(this,
                StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .equals(StringDecoder.decode("", ""));

        findViewById(R.id.img_little_speaker)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new VoiceDialog(DoActionsActivity.this).show();
                    }
                });
        findViewById(R.id.img_big_speaker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VoiceDialog(DoActionsActivity.this).show();
            }
        });
        voiceToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In debug mode the toggle instead forces tips on, picks the next tip and shows
                // and speaks it at once (second false: no delay, hidden after 4 s).
                if (CategoryConstants.debugMode) {
                    if (TtsManager.getInstance().isMuted(DoActionsActivity.this)) {
                        TtsManager.getInstance().toggleMute(getApplicationContext(), true);
                        invalidateOptionsMenu();
                    }
                    PrefUtil.putBoolean(DoActionsActivity.this, StringDecoder.decode("", ""), true);
                    voiceToggle.setImageResource(R.drawable.vector_drawable_tip_working);
                    voiceAnimation = (AnimationDrawable) voiceToggle.getDrawable();
                    voiceAnimation.selectDrawable(0);
                    voiceAnimation.stop();
                    if (tipTexts.size() > 0) {
                        currentTip = pickNextTip();
                    }

                    cancelPendingCallbacks();
                    scheduleTipAnimation(false, true);
                } else {
                    // Otherwise the tip preference is flipped; turning tips back on also unmutes
                    // TTS when needed and resets the speaker animation to its first frame.
                    boolean gymTipEnabled = PrefUtil.getBoolean(DoActionsActivity.this, StringDecoder.decode("", ""), true);
                    // 切换提示语开关
                    PrefUtil.putBoolean(DoActionsActivity.this, StringDecoder.decode("", ""), !gymTipEnabled);
                    if (gymTipEnabled) {
                        voiceToggle.setImageResource(R.drawable.ic_tip_voice_off);
                    } else {
                        if (TtsManager.getInstance().isMuted(DoActionsActivity.this)) {
                            TtsManager.getInstance().toggleMute(getApplicationContext(), true);
                            invalidateOptionsMenu();
                        }

                        voiceToggle.setImageResource(R.drawable.vector_drawable_tip_working);
                        voiceAnimation = (AnimationDrawable) voiceToggle.getDrawable();
                        voiceAnimation.selectDrawable(0);
                        voiceAnimation.stop();
                    }
                    AnalyticsLogger.logEvent(DoActionsActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "" + gymTipEnabled);
                }

            }
        });

        // The initial icon follows the tip preference; voiceAnimation stays null while tips are
        // off, which heartbeatHandler checks.
        if (PrefUtil.getBoolean(this, StringDecoder.decode("", ""), true)) {
            voiceToggle.setImageResource(R.drawable.vector_drawable_tip_working);
            voiceAnimation = (AnimationDrawable) voiceToggle.getDrawable();
        } else {
            voiceToggle.setImageResource(R.drawable.ic_tip_voice_off);
        }
    }

    /**
     * The first frame is drawn at once (delay 0), then one every tickIntervalMs; set that value
     * with applyActionDelay before calling.
     */
    public void startMainImageTimer() {
        if (null == mainImageTimer) {
            mainImageTimer = new Timer();
        } else {
            mainImageTimer.cancel();
            mainImageTimer = new Timer();
        }
        mainImageTimer.schedule(new MainImageTask(), 0L, tickIntervalMs);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request 100 closes this screen; result 301 is first passed on to the
        // caller.
        if (requestCode == 100) {
            if (resultCode == 301) {
                setResult(301);
            }
            finish();
        }
    }

    /**
     * Once the finish panel is showing, back leaves at once. Otherwise each press shows the exit
     * dialog, built on first use; its positive button sets exitConfirmed and calls onBackPressed
     * again, which then takes the goToDayActivity branch, and then requests an interstitial ad.
     */
    @Override
    public void onBackPressed() {
        // 完成后，back会跳到开始页
        if (finishPanel.getVisibility() == View.VISIBLE) {
            goToDayActivity();
            return;
        }
        if (!exitConfirmed) {
            if (null == exitDialogView) {
                try {

                    exitDialogView = new CommonDialog(this,
                            getString(R.string.wp_dialog_exit_title_new),
                            getString(R.string.wp_dialog_exit_message_new),
                            getString(R.string.wp_dialog_exit_btn_a),
                            getString(R.string.wp_dialog_exit_btn_b),
                            true);
                    exitDialogView.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(
                                View v) {

                            AnalyticsLogger.logEvent(DoActionsActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "");
                            exitConfirmed = false;
                            exitDialogView.dismiss();
                        }
                    });
                    exitDialogView.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(
                                View v) {

                            AnalyticsLogger.logEvent(DoActionsActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                                    LocaleHelper.getCategoryIndex(DoActionsActivity.this) + StringDecoder.decode("", "")
                                    + LocaleHelper.getDayIndex(DoActionsActivity.this) + StringDecoder.decode("", "")
                                    + LocaleHelper.getLevelIndex(DoActionsActivity.this) + StringDecoder.decode("", "")
                                    + currentIndex);
                            exitConfirmed = true;
                            onBackPressed();
                            exitDialogView.dismiss();
                            AdManager.getInstance().setCloseCallback(null);
                            AdManager.getInstance().showAd(DoActionsActivity.this, new BaseInterstitialManager.ShowCallback() {
                                @Override
                                public void onResult(boolean result) {
                                    if (!result) {
                                        // When no ad was shown, the session's adShown flag is
                                        // reset.
                                        WorkoutSession.getInstance(DoActionsActivity.this).adShown = false;
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (!exitDialogView.isShowing()) {
                try {
                    exitDialogView.showDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            goToDayActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so appState is already set if the base class's creation
        // steps reach initData, which reads appState.tips.
        appState = ThirtyDayManager.getInstance(this);
        super.onCreate(savedInstanceState);

        // Restores the index, the page that was showing and both countdown values; restoring stops
        // beginRound and showCurrentAction from resetting them.
        if (savedInstanceState != null) {
            restoring = true;

            currentIndex = savedInstanceState.getInt(StringDecoder.decode("", ""));
            savedState = savedInstanceState.getInt(StringDecoder.decode("", ""));
            countdownSeconds = savedInstanceState.getInt(StringDecoder.decode("", ""));
            restCountdown = savedInstanceState.getInt(StringDecoder.decode("", ""));
        }
        if (restoring) {
            // Rebuilds the page that onSaveInstanceState recorded: the action page resumes its
            // introduction and timer, the list page redraws and starts its round again, and the
            // finish panel is shown again.
            switch (savedState) {
                case stateRunning:
                    if (actionItems == null) {
                        return;
                    }
                    if (currentIndex >= actionItems.size()) {
                        break;
                    }
                    startCountdownVoice();
                    showCurrentAction();
                    break;
                case stateIdle:
                    showCurrentPage();
                    showCurrentAction();
                    beginRound();
                    break;
                case 2:
                    workLayout.setVisibility(View.GONE);
                    readyLayout.setVisibility(View.GONE);
                    finishPanel.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            // Fresh start: beginRound speaks the introduction and, for index 0, starts the
            // ten-second countdown.
            beginRound();
        }
        // Cleared once the restored page is rebuilt, so later rounds reset their countdowns as
        // usual.
        restoring = false;
        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        AdManager.getInstance().loadAd(this, null);

    }

    /**
     * Icons show the TTS mute state and voiceOn; invalidateOptionsMenu elsewhere runs this again
     * to refresh them.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_do_actions, menu);

        MenuItem voiceIt = menu.findItem(R.id.menu_action_mute);
        MenuItem musicIt = menu.findItem(R.id.menu_action_music);

        if (TtsManager.getInstance().isMuted(getApplicationContext())) {
            voiceIt.setIcon(R.drawable.ic_volume_stop);
        } else {
            voiceIt.setIcon(R.drawable.ic_volume_up);
        }

        if (voiceOn) {
            musicIt.setIcon(R.drawable.ic_music);
        } else {
            musicIt.setIcon(R.drawable.ic_music_no);
        }

        return true;
    }

    @Override
    public void onDestroy() {
        // Cancels callbacks, the heartbeat and every timer before recycling bitmaps; destroyed is
        // set before the image timers are cancelled, so frame messages still queued skip loading
        // bitmaps.
        cancelPendingCallbacks();
        if (null != heartbeatHandler) {
            heartbeatHandler.removeMessages(0);
        }
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer = null;
        }
        if (secondTimer != null) {
            secondTimer.cancel();
            secondTimer = null;
        }
        destroyed = true;

        cancelProgressTimers();
        resetRoundState();
        cancelMainImageTimer();
        cancelSideImageTimer();
        actionList = null;
        recycleBitmaps();

        Glide.get(DoActionsActivity.this).clearMemory();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_action_mute) {
            AnalyticsLogger.logEvent(DoActionsActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "");

            // Toggles TTS mute; invalidateOptionsMenu redraws the mute icon.
            TtsManager.getInstance().toggleMute(getApplicationContext(), true);

            invalidateOptionsMenu();

        } else if (item.getItemId() == R.id.menu_action_music) {
            AnalyticsLogger.logEvent(DoActionsActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "");

            // Toggles voiceOn and stores it, then redraws the music icon.
            voiceOn = !voiceOn;
            PrefUtil.setOtherSoundEnabled(this, voiceOn);

            invalidateOptionsMenu();
        }

        return super.onOptionsItemSelected(item);
    }

    // 定时刷新进度
    public class TickTask extends TimerTask {

        /**
         * Mode 0 refreshes the start countdown circle and mode 1 the timed-action bar; each
         * forwards a 30 ms tick to tickHandler as message 0 or 1.
         */
        private int mode;

        public TickTask(int mode) {
            this.mode = mode;
        }

        @Override
        public void run() {
            if (playState == pausedCount) {
                return;
            }
            if (mode == 0) {
                tickHandler.sendEmptyMessage(0);
            }
            if (mode == 1) {
                tickHandler.sendEmptyMessage(1);
            }
        }
    }

    // 每秒倒计时：mode 0 为开始倒计时，mode 1 为动作计时
    public class CountdownTask extends TimerTask {

        private int mode;

        public CountdownTask(int mode) {
            this.mode = mode;
        }

        @Override
        public void run() {
            try {
                if (playState == pausedCount) {
                    return;
                }
                // Start countdown: decrements down to a floor of zero, announces the last seconds
                // (three for the first action, five for later ones) by voice or, when TTS is
                // muted, by a beep if sounds are on, and whistles at zero. Example: the first
                // action starts at 10, so 3, 2 and 1 are spoken on the seventh to ninth ticks.
                if (mode == 0) {
                    if (countdownSeconds != 0) {
                        countdownSeconds--;
                    }

                    // 第一个动作倒数三秒，其他倒数五秒
                    if (currentIndex == 0) {
                        if (countdownSeconds <= 3 && countdownSeconds > 0) {
                            if (!TtsManager.getInstance().isMuted(getApplicationContext())) {
                                TtsManager.getInstance().speak(
                                        getApplicationContext(),
                                        toLowerSafe("" + countdownSeconds),
                                        false
                                );
                            } else {
                                Log.e(StringDecoder.decode("", ""), voiceOn + StringDecoder.decode("", ""));
                                if (voiceOn) {
                                    SoundPlayer.getInstance(DoActionsActivity.this).playSound(SoundPlayer.diSoundId);
                                }
                            }
                        }
                        // The value stays at zero and the task keeps firing until the phase switch
                        // in tickHandler cancels the timers.
                        if (countdownSeconds == 0 && voiceOn) {
                            SoundPlayer.getInstance(DoActionsActivity.this).playSound(SoundPlayer.whistleSoundId);
                        }
                    } else {
                        if (countdownSeconds <= 5 && countdownSeconds > 0) {
                            if (!TtsManager.getInstance().isMuted(getApplicationContext())) {
                                TtsManager.getInstance().speak(
                                        getApplicationContext(),
                                        toLowerSafe("" + countdownSeconds),
                                        true
                                );
                            } else {
                                Log.e(StringDecoder.decode("", ""), voiceOn + StringDecoder.decode("", ""));
                                if (voiceOn) {
                                    SoundPlayer.getInstance(DoActionsActivity.this).playSound(SoundPlayer.diSoundId);
                                }
                            }

                        }
                        if (countdownSeconds == 0 && voiceOn) {
                            SoundPlayer.getInstance(DoActionsActivity.this).playSound(SoundPlayer.whistleSoundId);
                        }
                    }

                    // Message 2 updates countdownText and, for later actions, starts the action
                    // when the count is zero.
                    tickHandler.sendEmptyMessage(2);
                }
                // Timed action: counts restCountdown down; the halfway prompt and the spoken last
                // three seconds apply only to actions longer than 15 s, and at zero it dings and
                // sends message 1 so tickHandler ends the timer. Example: 30 s gives the halfway
                // prompt at 15 and counts 3, 2, 1.
                if (mode == 1) {
                    if (restCountdown != 0) {
                        restCountdown--;
                    }
                    if (currentIndex >= actionItems.size()) {
                        return;
                    }
                    ActionItem item = actionItems.get(currentIndex);
                    int duration = item.count;

                    if (restCountdown == duration / 2 && duration > 15) {
                        TtsManager.getInstance().speak(
                                getApplicationContext(),
                                toLowerSafe(getString(R.string.wp_halfway_there)),
                                false
                        );
                    }

                    // 当只剩下三秒的时候发出提醒
                    if (restCountdown <= 3 && restCountdown > 0 && duration > 15) {
                        if (!TtsManager.getInstance().isMuted(getApplicationContext())) {
                            TtsManager.getInstance().speak(
                                    getApplicationContext(),
                                    toLowerSafe("" + restCountdown),
                                    false
                            );
                        } else {
                            if (voiceOn) {
                                SoundPlayer.getInstance(DoActionsActivity.this).playSound(SoundPlayer.diSoundId);
                            }
                        }
                    }

                    if (restCountdown == 0) {
                        if (voiceOn) {
                            SoundPlayer.getInstance(DoActionsActivity.this).playSound(SoundPlayer.dingSoundId);
                        }
                        tickHandler.sendEmptyMessage(1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        try {
            // Releasing a wake lock that is not held throws, so the call is wrapped.
            wakeLock.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopVoicePlayback();
        isVisible = false;
        voiceOn = false;
        pauseAll();

        if (null != heartbeatHandler) {
            heartbeatHandler.removeMessages(0);
        }
        if (playState == maxCount) {
            resumeFlag = true;
            playState = pausedCount;
        }
        if (null != toastText) {
            toastText.setVisibility(View.INVISIBLE);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        isVisible = true;
        wakeLock.acquire();
        // Brings the circle in line with the seconds left: e.g. 7 seconds left gives 10 - 7 = 3
        // elapsed; at zero it is drawn full with 10.
        if (circleProgress != null) {
            if (!circleProgress.animating && countdownSeconds == 0) {
                circleProgress.animating = true;
                circleProgress.setElapsedSeconds(10);

                circleProgress.animating = false;
            }
            if (countdownSeconds != 0) {
                circleProgress.setElapsedSeconds(10 - countdownSeconds);
            }
        }
        voiceOn = PrefUtil.isOtherSoundEnabled(this);
        if (null != heartbeatHandler) {
            heartbeatHandler.sendEmptyMessageDelayed(0, 500L);
        }

        restartTimers();

        if (resumeFlag) {
            resumeFlag = false;
            playState = maxCount;
        }
        super.onResume();
    }

    /**
     * Starts the page shown before an action. It loads the action's tips and picks an unused extra
     * tip and the next plain tip. Unless restoring, it speaks the ready or rest phrase, the
     * get-ready prompt and the action name, then resets countdownSeconds to 10. Only the first
     * action starts its countdown timers here; later ones wait for nextFab. When restoring, the
     * circle is drawn from the saved countdown instead.
     */
    public void beginRound() {
        loadTipsForCurrent();
        currentExtraTip = "";
        currentTip = "";

        if (extraTips.size() > 0) {
            GuideTip tipItem = extraTips.get(LocaleHelper.randomIndex(extraTips.size()));
            if (tipItem != null && shownTips.get(tipItem.getId()) == null) {
                currentExtraTip = tipItem.getText();
                shownTips.put(tipItem.getId(), tipItem);
            }

        }

        if (tipTexts.size() > 0) {
            currentTip = pickNextTip();
        }

        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + currentExtraTip);

        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + currentTip);

        if (null != circleProgress) {
            circleProgress.animating = true;
        }

        if (!restoring) {
            voiceOn = PrefUtil.isOtherSoundEnabled(
                    this);
            if (!TtsManager.getInstance().isMuted(getApplicationContext())) {
                if (currentIndex == 0) {
                    TtsManager.getInstance().speak(
                            getApplicationContext(),
                            toLowerSafe(getString(R.string.wp_ready_for_first_exercise)),
                            true);
                } else {
                    TtsManager.getInstance().speak(
                            getApplicationContext(),
                            toLowerSafe(getString(R.string.wp_relex_later)),
                            true);
                }

                // 播放准备的提示语
                TtsManager.getInstance().speak(
                        getApplicationContext(),
                        toLowerSafe(getString(R.string.wp_get_ready)),
                        false
                );
                TtsManager.getInstance().speak(
                        getApplicationContext(),
                        toLowerSafe(currentTitle),
                        false,
                        new SpeakListener() {
                            @Override
                            public void onSpeakDone(String text) {
                                if (!ThirtyDayManager.getInstance(DoActionsActivity.this).hasGuideTips()) {
                                    return;
                                }
                                // 动作名称播完后再播组合动作的提示语
                                if (TextUtils.equals(text, toLowerSafe(currentTitle)) && extraTips != null && extraTips.size() > 0) {
                                    // The extra tip is queued only when the text that finished is
                                    // the lowercased action name, and plays one second later.
                                    try {
                                        delayedTipRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                playVoiceTip(currentExtraTip, false, true);
                                            }
                                        };
                                        tipHandler.postDelayed(delayedTipRunnable, 1000L);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                );
            }

            countdownSeconds = 10;
            circleProgress.setElapsedSeconds(0);
        } else {
            circleProgress.setElapsedSeconds(10 - countdownSeconds);
        }
        if (currentIndex == 0) {
            if (null == tickTimer) {
                tickTimer = new Timer();
            } else {
                tickTimer.cancel();
                tickTimer = new Timer();
            }
            tickTimer.schedule(new TickTask(0), 0L, 30L);
            if (null == secondTimer) {
                secondTimer = new Timer();
            } else {
                secondTimer.cancel();
                secondTimer = new Timer();
            }
            secondTimer.schedule(new CountdownTask(0), 1000L, 1000L);
        }

        nextFab.setVisibility(View.VISIBLE);
    }

    // 取消刷新进度条的线程
    public void cancelProgressTimers() {
        // The fields are nulled so the null checks here and in startProgressTimers see that no
        // timer is live.
        if (null != progressTickTimer) {
            progressTickTimer.cancel();
            progressTickTimer = null;
        }
        if (null != progressSecondTimer) {
            progressSecondTimer.cancel();
            progressSecondTimer = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Records which page is showing, checking the list page, then the action page, then the
        // finish panel; if none is visible, savedState keeps its previous value.
        if (workLayout.getVisibility() == View.VISIBLE) {
            savedState = stateIdle;
        } else if (readyLayout.getVisibility() == View.VISIBLE) {
            savedState = stateRunning;
        } else if (finishPanel.getVisibility() == View.VISIBLE) {
            savedState = 2;
        }

        outState.putInt(StringDecoder.decode("", ""), currentIndex);
        outState.putInt(StringDecoder.decode("", ""), savedState);
        outState.putInt(StringDecoder.decode("", ""), restCountdown);
        outState.putInt(StringDecoder.decode("", ""), countdownSeconds);
        super.onSaveInstanceState(outState);

    }

    @Override
    public void initListeners() {
        // Uses the same title resource that showCurrentPage sets for the first page; the
        // home-as-up button reaches onBackPressed through onOptionsItemSelected.
        String str_start_workout = getString(2131755524);
        setTitleText(str_start_workout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void cancelMainImageTimer() {
        if (null != mainImageTimer) {
            mainImageTimer.cancel();
            mainImageTimer = null;
        }
    }

    /**
     * Same scheduling as startMainImageTimer, but for the start and rest panel images.
     */
    public void startSideImageTimer() {
        if (null == sideImageTimer) {
            sideImageTimer = new Timer();
        } else {
            sideImageTimer.cancel();
            sideImageTimer = new Timer();
        }
        sideImageTimer.schedule(new SideImageTask(), 0L, tickIntervalMs);

    }

    public void cancelSideImageTimer() {
        if (null != sideImageTimer) {
            sideImageTimer.cancel();
            sideImageTimer = null;
        }
    }

    // 停止开始倒计时并重置计时显示
    public void resetRoundState() {
        // Ends the start countdown: clears the circle's animating flag, stops both countdown
        // timers and resets the rest-time counter. It is called before each switch into an action.
        if (circleProgress != null) {
            circleProgress.animating = false;
        }
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer = null;
        }
        if (secondTimer != null) {
            secondTimer.cancel();
            secondTimer = null;
        }
        resetCountdownUi();
    }

    private void init() {
    }

    @Override
    public int getLayoutId() {
        return 2131493029;
    }

    // 0: 圆形进度刷新 1: 动作计时 2: 开始倒计时 5: 当前动作用时
    private Handler tickHandler = new Handler() {
        // Runs on the UI thread. Message 0 redraws the circle and, for the first action only,
        // starts that action once the countdown reaches zero, guarded by finishedAll. Message 1
        // updates the timed action and stops its timers at zero; only the last action then
        // advances by itself, and the others wait for playFab.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (null != circleProgress) {
                        circleProgress.invalidate();
                    }
                    if (countdownSeconds == 0 && currentIndex == 0) {
                        if (!finishedAll) {
                            finishedAll = true;
                            nextButton.setText(getString(2131755524));
                            resetRoundState();
                            startCountdownVoice();
                            showCurrentAction();
                            TtsManager.getInstance().speak(
                                    getApplicationContext(),
                                    "",
                                    true
                            );
                        }
                    }
                    break;
                case 1:
                    if (playState == pausedCount) {
                        return;
                    }
                    timerBar.setProgress(restCountdown);
                    // playFab switches to a skip icon so the user can move on.
                    if (restCountdown == 0) {
                        cancelProgressTimers();
                        playFab.setImageResource(R.drawable.ic_skip_next);
                        // 最后一个动作计时结束后直接完成
                        if (currentIndex == actionItems.size() - 1) {
                            finishWorkout();
                        }
                    }
                    LocaleHelper.setText(secondsText, LocaleHelper.formatTime(restCountdown));
                    break;
                case 2:
                    countdownText.setText(countdownSeconds + StringDecoder.decode("", ""));
                    if (currentIndex != 0) {
                        if (countdownSeconds == 0) {
                            countdownText.setVisibility(View.GONE);
                            resetRoundState();
                            startCountdownVoice();
                            showCurrentAction();
                        }
                    }
                    break;
                case 5: {
                    // From 30 s (or always in debug mode) the time turns red and the warning icon
                    // shows; the ding plays only at exactly 30.
                    currentTimeText.setText(LocaleHelper.formatTime(elapsedSeconds));
                    // 小于30秒为灰色，大于等于30秒换成红色
                    if (elapsedSeconds >= 30 || CategoryConstants.debugMode) {
                        if (elapsedSeconds == 30) {
                            if (voiceOn) {
                                SoundPlayer.getInstance(DoActionsActivity.this).playSound(SoundPlayer.dingSoundId);
                            }
                        }
                        currentTimeText.setTextColor(getResources().getColor(R.color.red_plank_FF4335));
                        timeWarnIcon.setVisibility(View.VISIBLE);
                    } else {
                        currentTimeText.setTextColor(getResources().getColor(R.color.gray_c1c1c3));

                        timeWarnIcon.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }
    };
}
