/*
 * Runs one workout session as a screen that alternates between a rest page and an action page for
 * each ActionItem passed in the intent under LIST_KEY. The rest page shows a 10-second
 * CountdownView for the next step, and the action page shows either a timed step, counted down
 * from its count, or a counted step. Several java.util.Timer instances run TimerTasks that post
 * numbered messages to Handlers, and the shared timerState field makes most tasks do nothing while
 * the screen is paused. Finishing a step through completeExercise moves currentIndex forward and
 * then shows the rest page again. After the last step, completeExercise records the finished day
 * and opens the configured level screen. onSaveInstanceState stores the index, the visible page
 * and both remaining second counts, and onCreate rebuilds the matching page from them.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Context;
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
import android.view.MenuInflater;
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

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zj.lib.guidetips.ExerciseTipInfo;
import com.zj.lib.guidetips.GuideTip;
import com.zj.lib.guidetips.GuideTipsManager;
import com.zj.lib.tts.TtsManager;
import com.zj.lib.tts.TtsText;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.views.CountdownView;
import com.cylalor.thirtydaylib.views.TipDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActionItem;
import unnamed.ActivityInitializer;
import unnamed.AnalyticsLogger;
import unnamed.BaseListAdapter;
import unnamed.DayDataManager;
import unnamed.DayProgress;
import unnamed.ErrorReporter;
import unnamed.CommonDialog;
import unnamed.LocaleHelper;
import unnamed.LocaleUtil;
import unnamed.PrefUtil;
import unnamed.SettingsData;
import unnamed.SoundPlayer;
import com.dralavia.abdominalexercise.utils.TimeUtils;

public class DoActionsActivity extends BaseActivity {

    private LinearLayout adLayoutParent;
    private TextView progressText;
    private ImageView restVideoImage;
    private Toolbar startFrameTimer;
    private LinearLayout completeLayout;
    private LinearLayout coachTipLayout;
    ImageView coachTipImage;
    TextView coachTipText;
    /**
     * Posted on uiHandler one second after startExercise runs, and removed again by
     * cancelDelayedTasks.
     */
    private Runnable actionRunnable = null;
    /**
     * Timers for the rest phase: progressTimer runs ProgressTask(0) every 30 ms, and
     * countdownTimer runs CountdownTask(0) once a second.
     */
    private Timer progressTimer, countdownTimer;
    /**
     * Milliseconds of exercise added up in completeExercise, and written out through logExercise
     * whenever finish is called.
     */
    private long exerciseTime;
    private Button finishedButton;
    /**
     * True only while onCreate rebuilds saved state. While it is set, startStep and
     * showCurrentStep keep the saved second counts instead of resetting them.
     */
    private boolean restoring = false;
    LinearLayout restReadyLayout;
    LinearLayout refreshUi;
    /**
     * Maps an image path to its decoded bitmap. loadBitmap fills it, and recycleBitmaps empties it
     * in onDestroy.
     */
    private HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    private BaseListAdapter<ActionItem> startAction;
    private TextView timesText, stepNumText;
    /**
     * Timers for the action phase, both created by startCountdown: actionTimer runs
     * ProgressTask(1) every 30 ms, and restTimer runs CountdownTask(1) once a second.
     */
    private Timer actionTimer, restTimer;
    private ProgressBar stepProgressBar;
    private LinearLayout restLayout;
    private TextView alternationText;
    private ImageView readyVideoImage;
    TextView nextTimeValue;
    private RelativeLayout totalRestLayout;
    private TextView restTitleText;
    /**
     * Runs TickTask, which posts to tickHandler every refreshInterval ms.
     */
    private Timer tickTimer;
    /**
     * Runs RefreshTask, which posts to refreshHandler every refreshInterval ms.
     */
    private Timer frameTimer;
    private LinearLayout nativeAdLayout;
    private TextView introduceText;
    private ScrollView exerciseScrollView;
    /**
     * Period in milliseconds for frameTimer and tickTimer. updateFromAction replaces it with the
     * step's timeout. A Timer reads the period only when the task is scheduled, so a new value
     * applies only to timers started afterwards.
     */
    private int refreshInterval = 1000;
    private CardView adCard;
    private LinearLayout watchVideoButton;
    private TextView restTypeText;
    private TextView restStepNameText;
    /**
     * Runs ElapsedTask once a second to count total rest time into totalRestSeconds.
     */
    private Timer totalRestTimer;
    private TextView actionText;
    public static String SHOW_COMPLETE_KEY = "show_complete";
    public static String LIST_KEY = "list";
    int totalRestSeconds;
    public static String FROM_DEBUG_KEY = "from_debug";
    private boolean fromDebug = false;
    /**
     * Page codes saved in onSaveInstanceState: the rest layout was showing, or the action layout
     * was. 2 means the complete layout.
     */
    private final int REST_PAGE = 0;
    private final int ACTION_PAGE = 1;
    /**
     * When true, the back key leaves without the confirm dialog.
     */
    boolean canExitDirectly = false;
    CommonDialog cancelFrameTimer;

    CountdownView cancelCallbacks;
    ImageView pauseImage;
    private LinearLayout completeAction;
    ImageView pausePlayImage;
    LinearLayout actionLayout;
    ImageView nextActionImage;
    private ListView stepListView;
    ProgressBar actionProgressBar;
    TextView actionProgressText;
    private RelativeLayout progressLayout;
    Button restButton;
    TextView totalRestTimeText;
    ImageView tipRestTimeImage;
    String actionName;
    /**
     * Seconds left in the current timed step. CountdownTask(1) lowers it, and it is saved under
     * "currActionTime".
     */
    int actionTimeLeft;
    ImageView actionImage;
    ImageView nextActionReadyImage;
    AnimationDrawable coachTipAnimation;
    FloatingActionButton restFab;
    private ThirtyDayManager appConfig;
    FloatingActionButton finishFab;
    private int currentPage;
    private PowerManager.WakeLock wakeLock;
    boolean otherSoundEnabled;
    private LinearLayout pausePlayLayout;
    /**
     * Comes from the intent extra in initData and can be null, which is why most methods check it
     * before use.
     */
    ArrayList<ActionItem> actions = new ArrayList<>();
    /**
     * Setting data for each action, keyed by ActionItem.actionId.
     */
    HashMap<Integer, SettingsData> actionInfoMap = new HashMap<>();
    /**
     * Index into actions of the step being rested for or performed. It reaches actions.size() only
     * when the session ends.
     */
    int currentIndex = 0;
    private boolean resumed = true;
    public boolean destroyed = false;
    ArrayList<String> imagePaths = new ArrayList<>();
    boolean actionStarted = false;
    private final int STATE_RUNNING = 10;
    private final int STATE_STOPPED = 11;
    /**
     * Holds STATE_RUNNING or STATE_STOPPED. Each TimerTask except ElapsedTask checks it first and
     * returns at once when it is STATE_STOPPED.
     */
    int timerState = 10;
    /**
     * Handlers built with the no-argument constructor use the looper of the thread that creates
     * the activity, so their callbacks run on the main thread.
     */
    private Handler uiHandler = new Handler();
    Handler ttsHandler = new Handler();
    private Runnable speakRunnable = null;
    private Runnable delayedRunnable = null;
    Runnable pendingRunnable = null;
    private String languageCode = "";
    /**
     * Text of the non-equipment guide tips for the current step, filled by loadTips and read by
     * nextTip.
     */
    ArrayList<String> tipTexts = new ArrayList<>();
    /**
     * Equipment guide tips for the current step, filled by loadTips. startStep picks one of them
     * at random.
     */
    ArrayList<GuideTip> voiceTips = new ArrayList<>();
    /**
     * Seconds left on the rest countdown. startStep resets it to 10, startExerciseTimers sets it
     * to 6, and it is saved under "currRestTime".
     */
    int restSeconds = 10;
    /**
     * ListView keeps header and footer views across adapter changes, so this flag makes
     * setupStepList add them only once.
     */
    private boolean footersAdded = false;
    private Map<Integer, List<GuideTip>> guideTipMap = new HashMap<>();
    boolean tipShowing = false;
    String currentTip = "";
    String currentSpeech = "";
    /**
     * Equipment tips already chosen, keyed by tip id, so that each one is announced at most once
     * per activity instance.
     */
    private HashMap<Integer, GuideTip> spokenTips = new HashMap<>();
    /**
     * Set by onPause when it stopped a running session, so that onResume knows to set timerState
     * back to STATE_RUNNING.
     */
    boolean pausedByUser = false;
    /**
     * Receives message 0 from ProgressTask(0), message 1 from ProgressTask(1) and when a timed
     * step reaches zero, message 2 on every rest tick, and message 5 from ElapsedTask with the
     * rest seconds in arg1.
     */
    private Handler timerHandler = new DoActionsTimerHandler(this);
    int actionFrameIndex = 0;
    private Handler refreshHandler = new SlideshowHandler(this);
    int nextFrameIndex = 0;
    private Handler tickHandler = new DualSlideshowHandler(this);
    boolean ttsPending = false;
    Handler resumeHandler = new AnimationToggleHandler(this);


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and the up event of the back key are consumed, and onBackPressed runs only
        // on the up event, so one press acts only once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);

    }

    @Override
    public void finish() {
        // Progress is saved before the activity closes, so every route that ends here, completion
        // included, stores a DayProgress with the current index.
        logExercise(exerciseTime);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 100 is handled: a result of 301 is passed on to this activity's
        // caller, and the activity finishes whatever the result was.
        if (requestCode == 100) {
            if (resultCode == 301) {
                setResult(301);
            }
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        // Once the complete layout is showing, the session is over, so back leaves without asking.
        if (completeLayout.getVisibility() == View.VISIBLE) {
            exitPage();
            return;
        }
        if (!canExitDirectly) {
            // The confirm dialog is built once and reused. The isShowing check below stops
            // repeated back presses from opening it again while it is up.
            if (cancelFrameTimer == null) {
                try {
                    cancelFrameTimer = new CommonDialog(this,
                            getString(R.string.td_tip), getString(R.string.td_tip_exit_work),
                            getString(R.string.td_no), getString(R.string.td_yes), true);
                    cancelFrameTimer.setNegativeListener(new ExitCancelClickListener(this));
                    cancelFrameTimer.setPositiveListener(new ExitConfirmClickListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!cancelFrameTimer.isShowing()) {
                try {
                    cancelFrameTimer.showDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            exitPage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so any code that super.onCreate runs already finds appConfig
        // assigned.
        appConfig = ThirtyDayManager.getInstance(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            restoring = true;
            currentIndex = savedInstanceState.getInt("currShowIndex");
            currentPage = savedInstanceState.getInt("currPage");
            restSeconds = savedInstanceState.getInt("currRestTime");
            actionTimeLeft = savedInstanceState.getInt("currActionTime");
        }
        // Each saved page code is rebuilt here. Because restoring is true during these calls,
        // startStep and showCurrentStep keep the saved restSeconds and actionTimeLeft instead of
        // starting from full.
        if (restoring) {
            switch (currentPage) {
                case REST_PAGE:
                    showRestPage();
                    showCurrentStep();
                    startStep();
                    break;
                case ACTION_PAGE:

                    if (actions == null) {
                        return;
                    }
                    // The action page is rebuilt whenever the saved index is in range. Otherwise
                    // the page set up by initData stays.
                    if (currentIndex >= actions.size()) {
                        break;
                    }
                    startExercise();
                    showCurrentStep();
                    break;
                // Page code 2 means the session had reached its complete layout, so only that
                // layout is shown again.
                case 2:
                    restLayout.setVisibility(View.GONE);
                    actionLayout.setVisibility(View.GONE);
                    completeLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // A fresh start makes the opening announcements, and for index 0 it also starts the
            // ready countdown timers.
            startStep();
        }
        // Cleared so that later calls to startStep and showCurrentStep reset their counters as
        // usual.
        restoring = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each icon reflects the current mute state of TtsManager and the otherSoundEnabled flag.
        // onOptionsItemSelected calls invalidateOptionsMenu, which makes this method run again
        // with the new state.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.td_menu_action, menu);
        MenuItem personMenuItem = menu.findItem(R.id.action_person_sound);
        MenuItem otherSoundItem = menu.findItem(R.id.action_other_sound);
        if (TtsManager.getInstance().isMuted(getApplicationContext())) {
            personMenuItem.setIcon(R.drawable.td_ic_voice_off);
        } else {
            personMenuItem.setIcon(R.drawable.td_ic_voice_on);
        }
        if (otherSoundEnabled) {
            otherSoundItem.setIcon(R.drawable.td_ic_volume_on);
        } else {
            otherSoundItem.setIcon(R.drawable.td_ic_volume_off);
        }
        return true;

    }

    @Override
    public void onDestroy() {
        cancelDelayedTasks();
        if (resumeHandler != null) {
            resumeHandler.removeMessages(0);

        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // Set before the timers are cancelled, so code that checks this flag knows the screen is
        // going away.
        destroyed = true;
        // Every timer and posted callback is stopped so that no task posts into views being torn
        // down. The cached bitmaps and Glide's memory cache are then freed.
        cancelCountdownTimers();
        stopTimers();
        cancelUiTimer();
        cancelProgressTimer();
        stepListView = null;
        recycleBitmaps();
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_person_sound) {
            AnalyticsLogger.logEvent(this, "DoActionActivity", "点击person sound", "");
            // Flips the text-to-speech mute state. The menu is then rebuilt so the voice icon
            // matches the new state.
            TtsManager.getInstance().toggleMute(getApplicationContext(), true);
            invalidateOptionsMenu();
        } else if (item.getItemId() == R.id.action_other_sound) {
            AnalyticsLogger.logEvent(this, "DoActionActivity", "点击other sound", "");
            otherSoundEnabled = !otherSoundEnabled;
            // The flag is also saved to preferences, because onResume and startStep reload it from
            // there.
            PrefUtil.setOtherSoundEnabled(this, otherSoundEnabled);
            invalidateOptionsMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // The release is wrapped in try because releasing a reference-counted wake lock that is
        // not held throws a RuntimeException.
        try {
            wakeLock.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        stopTts();
        resumed = false;
        // Cleared so that no sounds play while paused. onResume reads the saved preference back.
        otherSoundEnabled = false;
        // Cancels only the frame, tick and total-rest timers. The countdown timers keep firing,
        // but their tasks return at once while timerState is STATE_STOPPED.
        stopAllTimers();
        if (resumeHandler != null) {
            resumeHandler.removeMessages(0);
        }
        if (timerState == STATE_RUNNING) {
            pausedByUser = true;
            timerState = STATE_STOPPED;
        }
        if (coachTipText != null) {
            coachTipText.setVisibility(View.INVISIBLE);
        }
        super.onPause();
    }


    @Override
    protected void onResume() {
        resumed = true;
        // Keeps the screen bright while the session is in front. onPause releases the lock.
        wakeLock.acquire();
        if (cancelCallbacks != null) {
            // Brings the ring back in line with the rest countdown: elapsed seconds are 10 minus
            // restSeconds. For example, restSeconds 4 gives 6, and restSeconds 0 gives a full 10.
            if (!cancelCallbacks.animating && restSeconds == 0) {
                cancelCallbacks.animating = true;
                cancelCallbacks.setElapsedSeconds(10);
                cancelCallbacks.animating = false;
            }
            if (restSeconds != 0) {
                cancelCallbacks.setElapsedSeconds(10 - restSeconds);
            }
        }
        otherSoundEnabled = PrefUtil.isOtherSoundEnabled(this);
        if (resumeHandler != null) {
            // Message 0 is delayed 500 ms. onPause and onDestroy remove it again.
            resumeHandler.sendEmptyMessageDelayed(0, 500);
        }
        refreshTimers();
        if (pausedByUser) {
            pausedByUser = false;
            timerState = STATE_RUNNING;
        }

        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // The page is taken from whichever layout is visible, checking rest first. If none is
        // visible, the last currentPage value is kept.
        if (restLayout.getVisibility() == View.VISIBLE) {
            currentPage = REST_PAGE;
        } else if (actionLayout.getVisibility() == View.VISIBLE) {
            currentPage = ACTION_PAGE;
        } else if (completeLayout.getVisibility() == View.VISIBLE) {
            currentPage = 2;
        }

        outState.putInt("currShowIndex", currentIndex);
        outState.putInt("currPage", currentPage);
        outState.putInt("currActionTime", actionTimeLeft);
        outState.putInt("currRestTime", restSeconds);
        super.onSaveInstanceState(outState);
    }

    final void cancelDelayedTasks() {
        if (actionRunnable != null) {
            // speakRunnable and delayedRunnable are always assigned together in scheduleTips, so
            // both are removed together.
            if (actionRunnable != null) {
                uiHandler.removeCallbacks(actionRunnable);
            }
        }

        if (speakRunnable != null) {
            if (speakRunnable != null && delayedRunnable != null) {
                ttsHandler.removeCallbacks(speakRunnable);
                ttsHandler.removeCallbacks(delayedRunnable);
            }
        }
        if (pendingRunnable != null) {
            ttsHandler.removeCallbacks(pendingRunnable);
        }

    }

    final void completeExercise() {
        if (actions == null) {
            return;
        }

        // Returns the exercise view to its top so that the next step starts unscrolled.
        exerciseScrollView.fullScroll(View.FOCUS_UP);

        ttsPending = false;
        AnalyticsLogger.logEvent(this, "DoActions页面", "点击finish按钮", "");
        cancelDelayedTasks();
        coachTipText.setVisibility(View.INVISIBLE);
        // The first finished step of any session sets both flags, and the check means they are
        // written only once.
        if (!PrefUtil.getBoolean(this, "has_do_exercise", false)) {
            PrefUtil.putBoolean(this, "has_do_exercise", true);
            PrefUtil.putBoolean(this, "first_exercise", true);
        }
        if (actions.size() == 0) {
            finish();
            return;
        } else {

            long currentTime = System.currentTimeMillis();

            // If no start time was stored, three minutes before now is used instead, so 180000 ms
            // is added to exerciseTime.
            long startTime = PrefUtil.getLong(
                    this, "exercise_start_time", currentTime - 3 * 60 * 1000
            );

            exerciseTime += currentTime - startTime;
            pauseImage.setVisibility(View.GONE);


            pausePlayImage.setImageResource(R.drawable.td_ic_pause);
            Log.e("--", "--" + exerciseTime);
            timerState = STATE_RUNNING;
            // Moves to the next step. Reaching the last index notifies the state listener, and
            // reaching actions.size() ends the session.
            currentIndex++;
            if (currentIndex == actions.size() - 1) {
                if (ThirtyDayManager.getInstance(this).stateListener != null) {
                    ThirtyDayManager.getInstance(this).stateListener.onChanged();
                }
            }
            if (currentIndex == actions.size()) {
                // Remembers where the user left off and when, then marks the day complete. finish
                // runs before the level screen starts, and through logExercise it saves progress
                // with currentIndex equal to the step count.
                PrefUtil.putInt(this, "tag_category_last_pos", LocaleHelper.getCategoryIndex(this));
                PrefUtil.putInt(this, "tag_level_last_pos", LocaleHelper.getLevelIndex(this));
                PrefUtil.putLong(this, "last_exercise_time", System.currentTimeMillis());

                AnalyticsLogger.logEvent(this, "DoActions页面", "运动结束", "");

                AnalyticsLogger.logEvent(this, LocaleHelper.getCategoryIndex(this) + "", LocaleHelper.getLevelIndex(this) + "", LocaleHelper.getDayIndex(this) + 1 + "");
                LocaleHelper.completeDay(this);
                ThirtyDayManager.getInstance(this).unlockAll();
                TtsManager.getInstance().speak(getApplicationContext(), "", true);
                finish();
                Intent costIntent = new Intent(this, ThirtyDayManager.getInstance(getApplicationContext()).levelClass);
                startActivity(costIntent);
            } else {
                // Otherwise the rest page for the new index is shown, the action-phase timers are
                // cancelled, and startStep begins the next countdown.
                showRestPage();
                cancelCountdownTimers();
                startStep();
            }
        }
    }

    final String nextTip() {
        // Cycles through tipTexts for each step index, using appConfig.actionIdMap keyed by
        // currentIndex. The first visit to a step picks a random tip, and later visits take the
        // next one, wrapping around. With three tips and a stored index of 2, the next index is 3,
        // which wraps to 0. Any exception gives an empty string.
        try {
            int index = 0;
            if (appConfig.actionIdMap.containsKey(this.currentIndex)) {
                index = appConfig.actionIdMap.get(this.currentIndex) + 1;
                if (index >= this.tipTexts.size()) {
                    index = 0;
                }
            } else {
                index = LocaleHelper.randomIndex(tipTexts.size());
            }
            appConfig.actionIdMap.put(this.currentIndex, index);
            return tipTexts.get(index).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void showRestPage() {
        // Builds the rest page: index 0 shows the ready layout and title, and later steps show the
        // next-step layout. If the step has no image folder, the method returns before the layouts
        // are switched.
        if (actions == null) {
            return;
        }
        if (currentIndex == 0) {
            restReadyLayout.setVisibility(View.VISIBLE);
            refreshUi.setVisibility(View.GONE);
            completeLayout.setVisibility(View.GONE);

            restTitleText.setText(getString(R.string.td_ready_to_go));
        } else {
            restReadyLayout.setVisibility(View.GONE);
            refreshUi.setVisibility(View.VISIBLE);

            restTitleText.setText(getString(R.string.td_have_a_rest));
        }

        adCard.setVisibility(View.GONE);
        if (currentIndex < actions.size()) {
            ActionItem actionItem = actions.get(currentIndex);
            String tempUnitString = "";
            try {
                tempUnitString = LocaleHelper.getImageFolder(actionInfoMap.get(actionItem.actionId).value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(tempUnitString)) {
                return;
            }
            imagePaths = LocaleHelper.getImageList(this, tempUnitString);
            updateFromAction(actionItem);
            startProgressTimer();
        }
        if (adLayoutParent != null) {
            adLayoutParent.setVisibility(View.VISIBLE);
        } else {
            ErrorReporter.getInstance().logException(new NullPointerException("hideActionLy bannerAdLy == null"));
        }
        String currentStrInfo = getString(R.string.td_ready_to_go);
        // Clamps an index that has run past the end back to the last step, so that the name lookup
        // below stays in range.
        if (currentIndex > actions.size() - 1) {
            currentIndex = actions.size() - 1;
        }
        try {
            actionName = actionInfoMap.get(actions.get(currentIndex).actionId).name;
        } catch (Exception e) {
            AnalyticsLogger.logError(this, "doactionactivity", e, false);
            e.printStackTrace();
        }

        LocaleHelper.setText(restTypeText, currentStrInfo);
        LocaleHelper.setText(restStepNameText, actionName);


        actionLayout.setVisibility(View.GONE);
        restLayout.setVisibility(View.VISIBLE);

        if (currentIndex == 0) {
            setActionBarTitle(getString(R.string.td_ready));
        } else {
            setActionBarTitle(getString(R.string.td_rest));
        }
        // Rebuilds the step list, scrolls it to the current step and starts counting total rest
        // time.
        setupStepList();
        scrollToCurrentStep();
        startTotalRestTimer();
    }

    /**
     * Sets total rest time back to zero, hides its display and stops its timer. startExercise
     * calls this when an action begins.
     */
    final void resetRestCountdown() {
        totalRestSeconds = 0;
        totalRestTimeText.setText(LocaleHelper.formatTime(0));
        totalRestTimeText.setTextColor(getResources().getColor(R.color.td_gray));
        totalRestLayout.setVisibility(View.GONE);
        tipRestTimeImage.setVisibility(View.GONE);
        cancelTotalRestTimer();
    }

    private void sendProgressMessage() {
        // Called from timer threads. Handler.sendEmptyMessage moves the work onto the looper
        // thread of refreshHandler.
        refreshHandler.sendEmptyMessage(0);
    }

    private void sendCountdownMessage() {
        tickHandler.sendEmptyMessage(0);
    }


    /**
     * Posts every 30 ms while running: mode 0 sends message 0 for the rest page, and mode 1 sends
     * message 1 for the action page.
     */
    public class ProgressTask extends TimerTask {
        private int mode;

        public ProgressTask(int mode) {
            this.mode = mode;
        }

        @Override
        public void run() {
            if (timerState == STATE_STOPPED) {
                return;
            }
            if (mode == 0) {
                timerHandler.sendEmptyMessage(0);
            }
            if (mode == 1) {
                timerHandler.sendEmptyMessage(1);
            }

        }
    }

    /**
     * Ticks once a second. Mode 0 counts restSeconds down and mode 1 counts actionTimeLeft down.
     * Neither count goes below zero.
     */
    public class CountdownTask extends TimerTask {
        private int mode;

        public CountdownTask(int mode) {
            this.mode = mode;
        }

        @Override
        public void run() {
            try {
                if (timerState == STATE_STOPPED) {
                    return;
                }
                if (mode == 0) {
                    if (restSeconds != 0) {
                        restSeconds--;
                    }
                    // Before the first step, the last 3 seconds are spoken without queueing.
                    // Between steps, the last 5 seconds are spoken with the queue flag set. When
                    // text-to-speech is muted, a short sound plays instead if other sounds are on,
                    // and a whistle marks zero.
                    if (currentIndex == 0) {
                        if (restSeconds <= 3 && restSeconds > 0) {
                            if (!TtsManager.getInstance().isMuted(getApplicationContext())) {
                                TtsManager.getInstance().speak(getApplicationContext(), toLowerSafe(restSeconds + ""), false);
                            } else {
                                Log.e("--otherSoundEnable-", otherSoundEnabled + "--");
                                if (otherSoundEnabled) {
                                    SoundPlayer.getInstance(DoActionsActivity.this).playSound(SoundPlayer.diSoundId);
                                }
                            }
                        }
                        if (restSeconds == 0) {
                            if (otherSoundEnabled) {
                                SoundPlayer.getInstance(DoActionsActivity.this).playSound(SoundPlayer.whistleSoundId);
                            }
                        }
                    } else {
                        if (restSeconds <= 5 && restSeconds > 0) {
                            if (!TtsManager.getInstance().isMuted(getApplicationContext())) {
                                TtsManager.getInstance().speak(getApplicationContext(), toLowerSafe(restSeconds + ""), true);
                            } else {
                                Log.e("--otherSoundEnable1-", otherSoundEnabled + "--");
                                if (otherSoundEnabled) {
                                    SoundPlayer.getInstance(DoActionsActivity.this).playSound(SoundPlayer.diSoundId);
                                }
                            }
                        }
                        if (restSeconds == 0) {
                            if (otherSoundEnabled) {
                                SoundPlayer.getInstance(DoActionsActivity.this).playSound(SoundPlayer.whistleSoundId);
                            }
                        }
                    }
                    // Every rest tick, including the one at zero, sends message 2 to timerHandler.
                    timerHandler.sendEmptyMessage(2);
                }
                if (mode == 1) {
                    if (actionTimeLeft != 0) {
                        actionTimeLeft--;
                    }
                    if (currentIndex >= actions.size()) {
                        return;
                    }

                    ActionItem item = actions.get(currentIndex);

                    int actionTime = item.count;
                    // The halfway announcement uses integer division and applies only to steps
                    // longer than 15 seconds. A 30-second step announces at 15, and a 25-second
                    // step announces at 12.
                    if (actionTimeLeft == actionTime / 2 && actionTime > 15) {
                        TtsManager.getInstance().speak(getApplicationContext(),
                                toLowerSafe(getString(R.string.td_v_half_time))
                                , false);
                    }

                    if (actionTimeLeft <= 3 && actionTimeLeft > 0 && actionTime > 15) {
                        if (!TtsManager.getInstance().isMuted(getApplicationContext())) {
                            TtsManager.getInstance().speak(getApplicationContext(),
                                    toLowerSafe(actionTimeLeft + "")
                                    , false);
                        } else {
                            if (otherSoundEnabled) {
                                SoundPlayer.getInstance(DoActionsActivity.this).playSound(SoundPlayer.diSoundId);
                            }
                        }
                    }
                    // At zero a ding plays if other sounds are on, and message 1 goes to
                    // timerHandler.
                    if (actionTimeLeft == 0) {

                        if (otherSoundEnabled) {
                            SoundPlayer.getInstance(DoActionsActivity.this).playSound(SoundPlayer.dingSoundId);
                        }
                        timerHandler.sendEmptyMessage(1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setupCountdownView() {
        // The ring's size is a quarter of the screen height after a 25 dp top inset. On a 1920 px
        // screen at density 3, this gives (1920 - 75) * 3 / 12 = 461 px.
        int paddingTopLy = (int) (25 * getResources().getDisplayMetrics().density);
        int heightcount = getResources().getDisplayMetrics().heightPixels - paddingTopLy;
        int sizeCount = (int) (heightcount * 3.0f / 12f);
        cancelCallbacks = new CountdownView(this, sizeCount, getResources().getColor(R.color.td_orange));
        cancelCallbacks.setProgressDirection(ThirtyDayManager.getInstance(getApplicationContext()).progressCount);
        cancelCallbacks.setCountChangeListener(new TotalCountAdapter(this));
        cancelCallbacks.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        completeAction.addView(cancelCallbacks);
        cancelCallbacks.setSpeed(10);
        cancelCallbacks.setElapsedSeconds(0);
    }

    private void checkDestroyed() {
        try {
            if (destroyed) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    final void updateVideoButton() {
        try {
            if (actions == null) {
                return;
            }
            // Shows the rest-page video icon only when the exercise info for the current step's
            // actionId has a video URL.
            if (currentIndex >= 0 && currentIndex < actions.size()) {
                ActionItem item = actions.get(currentIndex);
                if (item != null) {
                    ExerciseTipInfo coachTip = GuideTipsManager.getInstance(this).exerciseInfoMap.get(item.actionId);
                    if (coachTip == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(coachTip.videoUrl)) {
                        restVideoImage.setVisibility(View.GONE);
                    } else {
                        restVideoImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scrollToCurrentStep() {
        stepListView.setSelection(currentIndex);
    }

    /**
     * Sets up the action page for currentIndex. The frame and tick timers are cancelled before any
     * early return, so an invalid index leaves them stopped.
     */
    final void showCurrentStep() {

        //重置参数
        cancelUiTimer();
        cancelProgressTimer();

        if (actions == null) {
            return;
        }
        if (currentIndex > actions.size() - 1) {
            return;
        }

        ActionItem actionItem = actions.get(currentIndex);
        SettingsData actionInfo = actionInfoMap.get(actionItem.actionId);

        if (actionInfo == null) {
            return;
        }
        actionImage.setImageResource(android.R.color.transparent);
        nextActionImage.setImageResource(android.R.color.transparent);
        if (actions.size() == 0) {
            return;
        } else {
            imagePaths = LocaleHelper.getImageList(this, LocaleHelper.getImageFolder(actionInfo.value));
            // A key of "s" marks a timed step, which shows the progress bar and the pause control.
            // Any other key is a counted step, which shows only the check button.
            if (TextUtils.equals(actionInfo.key, "s")) {
                progressLayout.setVisibility(View.VISIBLE);
                pausePlayLayout.setVisibility(View.VISIBLE);

            } else {
                progressLayout.setVisibility(View.GONE);
                pausePlayLayout.setVisibility(View.GONE);
                finishFab.setImageResource(R.drawable.td_ic_fab_check);
            }
            // The exercise info here is looked up by actionInfo.state, not by actionId.
            ExerciseTipInfo coachTip = GuideTipsManager.getInstance(this).exerciseInfoMap.get(actionInfo.state);
            if (coachTip == null) {
                return;
            }
            String videoPath = coachTip.videoUrl;
            updateFromAction(actionItem);
            if (TextUtils.isEmpty(videoPath)) {
                watchVideoButton.setVisibility(View.GONE);
            } else {
                watchVideoButton.setVisibility(View.VISIBLE);
            }
            String introStr = coachTip.introduction;
            LocaleHelper.setText(introduceText, introStr);
            cancelCountdownTimers();
            // A timed step starts its countdown from count, keeping the saved actionTimeLeft while
            // restoring. A counted step shows its name with the count, formatted for the locale.
            if (TextUtils.equals("s", actionInfo.key)) {
                if (!restoring) {
                    actionTimeLeft = actionItem.count;
                }
                startCountdown(actionItem.count);
                timesText.setVisibility(View.GONE);
                LocaleHelper.setText(actionText, actionInfo.name);
            } else {
                timesText.setVisibility(View.GONE);
                LocaleHelper.setText(timesText, actionItem.count + actionInfo.key);
                String setStr = formatCount(actionInfo.name, "" + actionItem.count);
                LocaleHelper.setText(actionText, setStr);
            }

            startUiTimer();

            stepNumText.setText((currentIndex + 1) + "/" + actions.size());
            // Progress is the percentage of steps reached, using integer math. The third of 8
            // steps gives 3 * 100 / 8 = 37.
            int progress = actions.size() == 0 ? 0 : (currentIndex + 1) * 100 / actions.size();
            String text;
            // Enabled actions are done on each side, so the count is split in half. A count of 20
            // shows "x 10", with the order reversed for right-to-left locales.
            if (actionInfo.enabled) {
                alternationText.setVisibility(View.VISIBLE);
                text = getString(R.string.td_each_side) + " x " +
                        actionItem.count / 2;
                boolean isRtl = LocaleUtil.isRtl(this);
                if (isRtl) {
                    text = actionItem.count / 2 + " x " +
                            getString(R.string.td_each_side);
                }
                alternationText.setText(text);
            } else {
                alternationText.setVisibility(View.GONE);
            }
            stepProgressBar.setProgress(progress);
            loadTips();
        }
    }

    private void loadTips() {
        try {
            // Rebuilds both tip lists for the current step. If the step has no entry in
            // guideTipMap, the resulting exception is caught and both lists stay empty.
            tipTexts.clear();
            voiceTips.clear();
            ActionItem item = actions.get(currentIndex);

            if (ThirtyDayManager.getInstance(this).hasGuideTips()) {
                for (GuideTip tip : guideTipMap.get(item.actionId)) {
                    if (GuideTip.isEquipmentTip(tip.getId())) {
                        voiceTips.add(tip);
                    } else {
                        tipTexts.add(tip.getText());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupStepList() {
        // A new adapter is set on each call. The 15 dp header and 70 dp footer are added only on
        // the first call.
        startAction = new ActionStepAdapter(this, this, actions, R.layout.td_item_action_step_list);
        if (!footersAdded) {
            View footer = new View(this);
            footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    LocaleHelper.dpToPx(this, 70.0f)));
            View header = new View(this);
            header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    LocaleHelper.dpToPx(this, 15.0f)));
            stepListView.addFooterView(footer);
            stepListView.addHeaderView(header);
            footersAdded = true;
        }
        stepListView.setAdapter(startAction);
    }

    final void startExercise() {
        // The voice runnable and the tip tasks are scheduled before the checks below, so they are
        // queued even when the index or setting is invalid.
        actionRunnable = new VoiceGuideRunnable(this);

        scheduleTips(true, false);
        uiHandler.postDelayed(actionRunnable, 1000);

        if (actions == null || currentIndex >= actions.size()) {
            return;
        }

        // completeExercise reads this start time to add the step's duration to exerciseTime.
        PrefUtil.putLong(this, "exercise_start_time", System.currentTimeMillis());

        ActionItem nextAction = actions.get(currentIndex);
        SettingsData actionInfo = actionInfoMap.get(nextAction.actionId);
        if (actionInfo == null) {
            return;
        }
        setActionBarTitle(actionInfo.name);
        actionLayout.setVisibility(View.VISIBLE);
        restLayout.setVisibility(View.GONE);
        completeLayout.setVisibility(View.GONE);
        if (adLayoutParent != null) {
            adLayoutParent.setVisibility(View.GONE);
        } else {
            ErrorReporter.getInstance().logException(new NullPointerException("showActionLy bannerAdLy == null"));
        }

        // Leaving the rest page also clears and stops the total rest counter.
        resetRestCountdown();
    }

    final void showRestGuideDialog() {
        try {
            int layoutId = R.layout.td_dialog_rest_time;
            // Right-to-left locales get a mirrored dialog layout. The guide text is parsed as
            // HTML.
            boolean isRtl = LocaleUtil.isRtl(this);
            if (isRtl) {
                layoutId = R.layout.td_dialog_rest_time_rtl;
            }
            Context mWorkoutActivity = DoActionsActivity.this;
            View view = LayoutInflater.from(mWorkoutActivity).inflate(layoutId, null);
            TextView tvInfo = view.findViewById(R.id.tv_info);
            tvInfo.setText(Html.fromHtml(getString(R.string.rest_time_guide)));
            androidx.appcompat.app.AlertDialog.Builder builder = new TipDialogBuilder(mWorkoutActivity);
            builder.setView(view);
            builder.setPositiveButton(R.string.td_OK, new EmptyDialogClickListener(this));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshTimers() {
        startUiTimer();
        startProgressTimer();
        // The total rest timer restarts only when the next-step layout is showing and its
        // countdown text is hidden. totalRestSeconds is not reset, so counting carries on from
        // where it stopped.
        if (refreshUi.getVisibility() == View.VISIBLE && nextTimeValue.getVisibility() == View.GONE) {
            startTotalRestTimer();
        }
    }

    final void startExerciseTimers() {
        // Restarts the rest-phase timers with 6 seconds left. A cancelled Timer rejects new tasks,
        // so each timer is replaced with a new one instead of being rescheduled.
        restSeconds = 6;
        if (progressTimer == null) {
            progressTimer = new Timer();
        } else {
            progressTimer.cancel();
            progressTimer = new Timer();
        }
        progressTimer.schedule(new ProgressTask(0), 0, 30);
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        } else {
            countdownTimer.cancel();
            countdownTimer = new Timer();
        }
        countdownTimer.schedule(new CountdownTask(0), 1000, 1000);
    }

    private void startTotalRestTimer() {
        if (totalRestTimer == null) {
            totalRestTimer = new Timer();
        } else {
            totalRestTimer.cancel();
            totalRestTimer = new Timer();
        }
        totalRestLayout.setVisibility(View.VISIBLE);
        // The first tick comes after one second, and each tick increases totalRestSeconds by one.
        totalRestTimer.schedule(new ElapsedTask(), 1000, 1000);
        totalRestLayout.setOnClickListener(new ActionStartClickListener(this));
    }

    final void stopTts() {
        try {
            TtsManager.getInstance().stop(this);
            // Passing null removes every callback and message on ttsHandler, including the tip
            // runnables from scheduleTips.
            ttsHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopAllTimers() {
        Log.e("-doaction-", "-stopAllTimer-");
        cancelUiTimer();
        cancelProgressTimer();
        cancelTotalRestTimer();
    }

    private void cancelTotalRestTimer() {
        if (totalRestTimer != null) {
            totalRestTimer.cancel();
            totalRestTimer = null;
        }
    }

    private void exitPage() {

        // A debug launch simply closes. Any other launch goes back to DayActivity with a slide
        // animation.
        if (fromDebug) {
            finish();
        } else {
            Intent goalIntent = new Intent(this, DayActivity.class);
            startActivity(goalIntent);
            overridePendingTransition(R.anim.td_slide_in_left, R.anim.td_slide_out_right);
            finish();
        }
    }

    /**
     * Synchronized on the activity, like loadBitmap, so a bitmap cannot be loaded while the cache
     * is being recycled.
     */
    private synchronized void recycleBitmaps() {
        try {
            Set<String> keySet = bitmapCache.keySet();
            for (String temp : keySet) {
                Bitmap bitmap = bitmapCache.get(temp);
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            bitmapCache.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.td_activity_do_actions;
    }

    @Override
    public void initData() {
        ActivityInitializer.init(this);
        // Runs the setup steps in order: actionInfoMap must be loaded and actions read before
        // showRestPage. setupCountdownView must run before startStep, which uses cancelCallbacks
        // without a null check.
        fromDebug = getIntent().getBooleanExtra(FROM_DEBUG_KEY, false);

        ThirtyDayManager.getInstance(this).isLocked = false;
        try {
            languageCode = getResources().getConfiguration().locale.getLanguage().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ThirtyDayManager.getInstance(this).hasGuideTips()) {
            guideTipMap = appConfig.tips;
            coachTipLayout.setVisibility(View.VISIBLE);
        } else {
            coachTipLayout.setVisibility(View.GONE);
        }
        otherSoundEnabled = PrefUtil.isOtherSoundEnabled(this);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A screen-bright wake lock, acquired in onResume and released in onPause.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
        checkDestroyed();
        SoundPlayer.getInstance(this);
        actionInfoMap = ThirtyDayManager.getInstance(getApplicationContext()).loadActions();
        actions = (ArrayList<ActionItem>) getIntent().getSerializableExtra(LIST_KEY);
        showRestPage();
        setupCountdownView();

        finishFab.setOnClickListener(new SkipRestClickListener(this));
        restFab.setOnClickListener(new RestDoneClickListener(this));

        pausePlayLayout.setOnClickListener(new PlayPauseClickListener(this));
        pauseImage.setOnClickListener(new ResumeClickListener(this));
        watchVideoButton.setOnClickListener(new VideoClickListener(this));
        restVideoImage.setOnClickListener(new DoActionsHelpClickListener(this));
        readyVideoImage.setOnClickListener(new DoActionsReadyClickListener(this));


        LocaleHelper.setText(progressText, LocaleHelper.getProgressPercent(this) + "%");
        PrefUtil.getString(this, "remind_time", "test").equals("test");
        findViewById(R.id.btn_change_sound).setOnClickListener(new SoundToggleClickListener(this));
        findViewById(R.id.btn_change_sound_ready).setOnClickListener(new ReadySoundToggleClickListener(this));
        coachTipImage.setOnClickListener(new CoachTipClickListener(this));
        // The coach tip button animates only when coach tips are enabled. The same preference
        // makes speak return early.
        if (PrefUtil.getBoolean(this, "enable_coach_tip", true)) {
            coachTipImage.setImageResource(R.drawable.td_anim_coach_tip);
            coachTipAnimation = (AnimationDrawable) coachTipImage.getDrawable();
        } else {
            coachTipImage.setImageResource(R.drawable.ic_tip_stop);
        }

    }

    @Override
    public void initListeners() {
        setActionBarTitle(getString(R.string.td_ready));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public String getScreenName() {
        return "运动页面";
    }

    /**
     * Restarts RefreshTask at the current refreshInterval, replacing any earlier timer.
     */
    public void startUiTimer() {
        if (frameTimer == null) {
            frameTimer = new Timer();
        } else {
            frameTimer.cancel();
            frameTimer = new Timer();
        }
        frameTimer.schedule(new RefreshTask(), 0, refreshInterval);
    }

    /**
     * Restarts TickTask at the current refreshInterval, replacing any earlier timer.
     */
    public void startProgressTimer() {
        if (tickTimer == null) {
            tickTimer = new Timer();
        } else {
            tickTimer.cancel();
            tickTimer = new Timer();
        }
        tickTimer.schedule(new TickTask(), 0, refreshInterval);
    }

    public void startStep() {
        loadTips();
        currentTip = "";
        currentSpeech = "";
        // Picks one equipment tip at random. If that tip was already announced, no equipment tip
        // is used for this step, because no other tip is tried.
        if (voiceTips.size() > 0) {
            GuideTip speechTip = voiceTips.get(LocaleHelper.randomIndex(voiceTips.size()));
            //避免重复
            if (speechTip != null) {
                if (spokenTips.get(speechTip.getId()) == null) {
                    currentTip = speechTip.getText();
                    spokenTips.put(speechTip.getId(), speechTip);
                }
            }
        }
        if (tipTexts.size() > 0) {
            currentSpeech = nextTip();
        }
        Log.e("-tts-", "currequi=" + currentTip);
        Log.e("-tts-", "curr=" + currentSpeech);
        if (cancelCallbacks != null) {
            cancelCallbacks.animating = true;
        }
        // A fresh step announces "ready to go" for index 0 or "have a rest" otherwise, then "the
        // next" and the step name. The first line flushes the speech queue and the rest are
        // queued. The countdown is reset to 10 seconds. When restoring, only the ring is aligned
        // to the saved seconds.
        if (!restoring) {
            otherSoundEnabled = PrefUtil.isOtherSoundEnabled(this);
            if (!TtsManager.getInstance().isMuted(getApplicationContext())) {
                if (currentIndex == 0) {
                    TtsManager.getInstance().speak(getApplicationContext(), toLowerSafe(getString(R.string.td_ready_to_go)), true);
                } else {
                    TtsManager.getInstance().speak(getApplicationContext(), toLowerSafe(getString(R.string.td_have_a_rest)), true);
                }
                TtsManager.getInstance().speak(getApplicationContext(), toLowerSafe(getString(R.string.td_the_next)), false);
                TtsManager.getInstance().speak(getApplicationContext(), toLowerSafe(actionName), false, new AutoAdvanceListener(this));
            }
            restSeconds = 10;
            cancelCallbacks.setElapsedSeconds(0);
        } else {
            cancelCallbacks.setElapsedSeconds(10 - restSeconds);
        }
        // Only the first step starts its rest countdown timers here. For later steps, this method
        // does not start them.
        if (currentIndex == 0) {
            if (progressTimer == null) {
                progressTimer = new Timer();
            } else {
                progressTimer.cancel();
                progressTimer = new Timer();
            }
            progressTimer.schedule(new ProgressTask(0), 0, 30);
            if (countdownTimer == null) {
                countdownTimer = new Timer();
            } else {
                countdownTimer.cancel();
                countdownTimer = new Timer();
            }
            countdownTimer.schedule(new CountdownTask(0), 1000, 1000);
        }
        restFab.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the action-phase timers created by startCountdown.
     */
    public void cancelCountdownTimers() {
        if (actionTimer != null) {
            actionTimer.cancel();
            actionTimer = null;
        }
        if (restTimer != null) {
            restTimer.cancel();
            restTimer = null;
        }
    }

    public void cancelUiTimer() {
        if (frameTimer != null) {
            frameTimer.cancel();
            frameTimer = null;
        }
    }

    public void cancelProgressTimer() {
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer = null;
        }
    }

    /**
     * Stops the rest-phase timers and the ring animation, then clears total rest time.
     */
    public void stopTimers() {
        if (cancelCallbacks != null) {
            cancelCallbacks.animating = false;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        resetRestCountdown();
    }

    private void setActionBarTitle(String title) {
        try {
            getSupportActionBar().setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        coachTipLayout = findViewById(R.id.ly_coach_tip);
        coachTipImage = findViewById(R.id.iv_coach_tip);
        coachTipText = findViewById(R.id.tv_coach_tip);
        alternationText = findViewById(R.id.tv_alternation);
        readyVideoImage = findViewById(R.id.iv_ready_video);
        restVideoImage = findViewById(R.id.iv_rest_video);
        stepProgressBar = findViewById(R.id.progress);
        watchVideoButton = findViewById(R.id.btn_watch_video);
        pausePlayLayout = findViewById(R.id.ly_pause_play);
        pauseImage = findViewById(R.id.iv_pause);

        adLayoutParent = findViewById(R.id.ad_layout_parent);
        if (adLayoutParent == null) {
            ErrorReporter.getInstance().logException(new NullPointerException("bannerAdLy == null"));
        } else {
            ErrorReporter.getInstance().log("bannerAdLy != null");
        }
        stepNumText = findViewById(R.id.tv_step_num);
        progressText = findViewById(R.id.tv_progress);
        restTypeText = findViewById(R.id.tv_rest_type);
        restStepNameText = findViewById(R.id.tv_rest_step_name);
        actionImage = findViewById(R.id.iv_action_imgs);
        actionText = findViewById(R.id.tv_action);
        timesText = findViewById(R.id.tv_times);
        finishedButton = findViewById(R.id.btn_finished);
        completeAction = findViewById(R.id.ly_countdown);
        actionLayout = findViewById(R.id.ly_action);
        restLayout = findViewById(R.id.ly_rest);
        restButton = findViewById(R.id.btn_rest);
        startFrameTimer = findViewById(R.id.toolbar);
        adCard = findViewById(R.id.ly_ad);

        stepListView = findViewById(R.id.listview_step);

        restReadyLayout = findViewById(R.id.ly_rest_ready);
        refreshUi = findViewById(R.id.ly_rest_next);
        completeLayout = findViewById(R.id.ly_complete);

        restFab = findViewById(R.id.fab_rest);
        finishFab = findViewById(R.id.fab_finish);

        introduceText = findViewById(R.id.tv_introduce);
        actionProgressBar = findViewById(R.id.progress_action);
        actionProgressText = findViewById(R.id.tv_action_progress);
        progressLayout = findViewById(R.id.ly_progress);
        nextTimeValue = findViewById(R.id.tv_next_count_down);
        nextActionImage = findViewById(R.id.iv_next_action);
        restTitleText = findViewById(R.id.tv_rest_title);
        nextActionReadyImage = findViewById(R.id.iv_next_action_ready);
        pausePlayImage = findViewById(R.id.iv_pause_play);
        nativeAdLayout = findViewById(R.id.native_ad_layout);
        exerciseScrollView = findViewById(R.id.sv_exercise);
        totalRestLayout = findViewById(R.id.ly_total_rest_time);

        totalRestTimeText = findViewById(R.id.tv_total_rest_time);
        tipRestTimeImage = findViewById(R.id.iv_tip_rest_time);
    }

    private void logExercise(long exerciseTimeLong) {
        // Saves a DayProgress record with today's date, the exercise time and the category, level
        // and day indexes, plus how many steps were reached out of the total.
        long todayTime = TimeUtils.getDate(System.currentTimeMillis());
        long lastest = TimeUtils.getLatestTime();
        int actionSize = 0;
        if (actions != null) {
            actionSize = actions.size();
        }
        DayDataManager.saveProgress(this, new DayProgress(todayTime, lastest, exerciseTimeLong,
                LocaleHelper.getCategoryIndex(this), LocaleHelper.getLevelIndex(this),
                LocaleHelper.getDayIndex(this), currentIndex,
                actionSize));
    }

    synchronized Bitmap loadBitmap(int index) {
        // The index must be valid for imagePaths. A cached bitmap that has been recycled is
        // decoded again and stored in its place.
        String imagePath = imagePaths.get(index);
        Bitmap bitmap = bitmapCache.get(imagePath);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = LocaleHelper.loadBitmap(this, imagePath);
            bitmapCache.put(imagePath, bitmap);
        }
        return bitmap;
    }

    final void speak(String speech, boolean tips, boolean force) {

        // Nothing is spoken for empty text or when coach tips are turned off. ttsPending is set
        // only for unforced speech while text-to-speech is not muted.
        if (TextUtils.isEmpty(speech)) {
            return;
        }

        boolean isCoachTip = PrefUtil.getBoolean(this, "enable_coach_tip", true);

        if (!isCoachTip) {
            return;
        }

        if (!force && !TtsManager.getInstance().isMuted(this)) {
            ttsPending = true;
        }

        TtsManager.getInstance().speak(
                getApplicationContext(),
                new TtsText(speech, 1),
                tips,
                new SpeechDoneCallback(this));
    }

    public void startCountdown(int countdownTime) {
        // The bar starts full at the step's count. The action-phase timers are replaced by new
        // ones running ProgressTask(1) and CountdownTask(1).
        actionProgressBar.setMax(countdownTime);
        actionProgressBar.setProgress(countdownTime);
        if (actionTimer == null) {
            actionTimer = new Timer();
        } else {
            actionTimer.cancel();
            actionTimer = new Timer();
        }
        actionTimer.schedule(new ProgressTask(1), 0, 30);
        if (restTimer == null) {
            restTimer = new Timer();
        } else {
            restTimer.cancel();
            restTimer = new Timer();
        }
        restTimer.schedule(new CountdownTask(1), 1000, 1000);

    }

    // 添加运动动作tts
    void scheduleTips(boolean pending, boolean isResume) {
        // Schedules the coach tip and then its slide-out, 4000 ms later. With pending false they
        // run at 0 and 4000 ms. Otherwise the tip waits 10000 ms, or 13000 ms for enabled actions,
        // or 7000 ms for timed steps of 15 seconds or less. A 12-second timed step shows the tip
        // at 7000 ms and hides it at 11000 ms.
        if (!ThirtyDayManager.getInstance(this).hasGuideTips()) {
            return;
        }

        actionLayout.invalidate();

        speakRunnable = new CoachTipTask(this, isResume);
        delayedRunnable = new SlideOutTask(this);

        if (actions == null) {
            return;
        }
        if (currentIndex >= actions.size()) {
            return;
        }

        ActionItem item = actions.get(currentIndex);
        SettingsData setting = actionInfoMap.get(item.actionId);
        if (item == null || setting == null) {
            return;
        }

        int startStandby = 10000;
        if (setting.enabled) {
            startStandby = 13000;
        }

        if (TextUtils.equals(setting.key, "s")) {
            if (item.count <= 10) {
                startStandby = 5000;
            }
        }
        if (TextUtils.equals(setting.key, "s")) {
            if (item.count <= 15) {
                startStandby = 7000;
            }
        }

        ttsHandler.postDelayed(speakRunnable, pending ? startStandby : 0);

        int duration = 4000;
        ttsHandler.postDelayed(delayedRunnable, pending ? duration + startStandby : duration);
    }

    String toLowerSafe(String text) {
        // Null becomes an empty string, so spoken text never has to be checked for null.
        if (text != null) {
            return text.toLowerCase();
        }
        return "";
    }

    /**
     * Dutch gives "name 12 keer", right-to-left locales give "12 x name", and all others give
     * "name x 12".
     */
    private String formatCount(String name, String count) {

        String languageCode = getResources().getConfiguration().locale.getLanguage();

        if (languageCode != null) {
            boolean isNL = TextUtils.equals(languageCode.toLowerCase(), "nl");

            if (isNL) {
                return name + " " + count + " keer";
            } else {
                boolean isRtl = LocaleUtil.isRtl(this);

                if (isRtl) {
                    return count + " x " + name;
                }
                return name + " x " + count;
            }
        }

        return "";
    }

    private void updateFromAction(ActionItem actionItem) {
        // Reloads the action settings and uses the step's timeout as refreshInterval for timers
        // started after this.
        Map<Integer, SettingsData> actionInfoMap = ThirtyDayManager.getInstance(this).loadActions();
        SettingsData actionInfo = actionInfoMap.get(actionItem.actionId);
        if (actionInfo == null) {
            return;
        }
        refreshInterval = actionInfo.timeout;
    }

    public class RefreshTask extends TimerTask {

        @Override
        public void run() {
            // Skips the post while stopped, so the frame handler gets no messages during a pause.
            if (timerState == STATE_STOPPED) {
                return;
            }
            sendProgressMessage();
        }
    }

    public class TickTask extends TimerTask {

        @Override
        public void run() {
            // Skips the post while stopped, so the tick handler gets no messages during a pause.
            if (timerState == STATE_STOPPED) {
                return;
            }
            sendCountdownMessage();
        }
    }

    public class ElapsedTask extends TimerTask {
        @Override
        public void run() {
            // Runs whatever timerState is. The count is sent in arg1, so the handler does not need
            // to read the field from another thread.
            totalRestSeconds++;
            Message handleMessage = Message.obtain();
            handleMessage.what = 5;
            handleMessage.arg1 = totalRestSeconds;
            timerHandler.sendMessage(handleMessage);
        }
    }


}
