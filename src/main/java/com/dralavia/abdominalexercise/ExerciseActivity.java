/*
 * Runs one workout session and keeps its progress in AppPrefs so the activity can rebuild itself
 * after a restart. onCreate shows the info panel, then either starts a fresh session or resumes
 * the stored one; startNewSession resets WorkoutSession and starts CountDownService. The stored
 * "current_status" value picks which fragment restoreFragmentState places in the main container.
 * startExercise, pauseExercise and handleRestClick change that status or the session first, and
 * then call restoreFragmentState. Commands reach the countdown service as broadcasts that carry an
 * int "command" extra, and stateReceiver listens only between onResume and onPause.
 */
package com.dralavia.abdominalexercise;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralavia.abdominalexercise.ads.BannerAds;
import com.dralavia.abdominalexercise.dialog.weightsetdialog.WeightDialogHelper;
import com.dralavia.abdominalexercise.frag.ActionInstructionFragment;
import com.dralavia.abdominalexercise.frag.ExerciseFragment;
import com.dralavia.abdominalexercise.frag.ExerciseTaskFragment;
import com.dralavia.abdominalexercise.frag.RestFragment;
import com.dralavia.abdominalexercise.frag.ReadyFragment;
import com.dralavia.abdominalexercise.frag.TimerFragment;
import com.dralavia.abdominalexercise.model.Exercise;
import com.dralavia.abdominalexercise.model.Pause;
import com.dralavia.abdominalexercise.model.Round;
import com.dralavia.abdominalexercise.reminder.ReminderNotifier;
import com.dralavia.abdominalexercise.service.CountDownService;
import com.dralavia.abdominalexercise.service.GoogleFitService;
import com.dralavia.abdominalexercise.utils.ActionFrameRepository;
import com.dralavia.abdominalexercise.utils.AppUtil;
import com.dralavia.abdominalexercise.utils.CalorieCalculator;
import com.dralavia.abdominalexercise.utils.CrashReporter;
import com.dralavia.abdominalexercise.utils.LocaleUtils;
import com.dralavia.abdominalexercise.utils.SoundPlayer;
import com.zj.lib.tts.TtsHelper;
import com.obrobex.firebase_analytics.EventLogger;

import unnamed.AppPrefs;
import unnamed.AppStatus;
import unnamed.ExitDialog;
import unnamed.LocaleHelper;
import unnamed.WorkoutSession;

/**
 * The stored keys "current_status", "current_task" and "current_round" outlive the activity, so a
 * recreated instance shows the same step.
 */
public class ExerciseActivity extends ToolbarActivity {

    /**
     * Static, so it is shared by every instance. While it is false, onResume rebuilds the
     * fragment, and status 5 opens the result screen with feedback turned on.
     */
    public static boolean isSessionActive = false;
    /**
     * Set by markDestroyed, which onDestroy calls.
     */
    public boolean isDestroyed = false;

    /**
     * The fragment that restoreFragmentState last put in the main container. It is removed before
     * the next one is added.
     */
    Fragment currentFragment;
    /**
     * Set only for statuses 1 and 2, where the fragment is a TimerFragment. It is cleared whenever
     * the previous fragment is removed, and handleRestClick calls stopTimer on it.
     */
    private TimerFragment activeExerciseFragment;
    /**
     * Created once by showExerciseInfo. revealExerciseInfo does nothing while this is null.
     */
    private ActionInstructionFragment infoFragment;

    FrameLayout mainContainer;
    private FrameLayout pageContainer;
    FrameLayout infoContainer;
    /**
     * Set by revealExerciseInfo and cleared by hideExerciseInfo.
     */
    boolean isInfoShown;
    /**
     * Set by completeExercise so that onDestroy does not record the exercise time a second time.
     */
    private boolean isFinished;

    /**
     * Must run before anything touches mainContainer or infoContainer, such as onKeyDown or the
     * show and hide animations.
     */
    private void bindViews() {
        mainContainer = findViewById(R.id.container);
        infoContainer = findViewById(R.id.info_container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.leg_activity_exercise;
    }

    @Override
    protected void setupActionBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place when the base class's
        // onCreate runs.
        adsEnabled = true;
        super.onCreate(savedInstanceState);
        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        AppStatus.getInstance().exerciseOpened = true;
        // Clears pending reminder notifications and sends command 11 to the countdown service
        // before any session state is built.
        new ReminderNotifier(this).cancelAllNotifications();
        sendResetCommand();


        bindViews();
        // The info panel is placed in its container before the session starts.
        showExerciseInfo();

        Intent intent = getIntent();
        boolean fromNotification = intent.getBooleanExtra("from_notification", false);
        // Only a fresh launch reads the "type" extra (default 0), zeroes the session totals and
        // clears the stored session. Any other launch, from a notification or with saved state,
        // reapplies the stored language and resumes the stored type. The notification event is
        // logged only on the first creation from a notification.
        if (!fromNotification && savedInstanceState == null) {
            WorkoutSession.save(this);
            int type = intent.getIntExtra("type", 0);
            AppPrefs.setCurrentType(this, type);
            // The return value is discarded. The call only obtains the SoundPlayer instance ahead
            // of use.
            SoundPlayer.getInstance(getApplicationContext());
            WorkoutSession.getInstance(this).totalExercises = 0;
            WorkoutSession.getInstance(this).totalTimes = 0;
            WorkoutSession.getInstance(this).totalPauses = 0;
            startNewSession(type, false);
        } else {
            if (fromNotification && savedInstanceState == null) {
                EventLogger.notificationEvent(this);
            }
            int langInt = AppPrefs.getAppInt(this, "langage_index", -1);
            LocaleUtils.applyLanguage(this, langInt);
            SoundPlayer.getInstance(getApplicationContext());
            startNewSession(AppPrefs.getCurrentType(this), true);
        }
        // Runs after both branches, so the remaining time is recomputed from the full total of the
        // current type.
        AppPrefs.setTotalLeftExerciseTime(this, ActionFrameRepository.getTotalExerciseTime(this, AppPrefs.getCurrentType(this)));

        BannerAds.getInstance().loadBannerAd(this);
    }

    /**
     * Puts a new ActionInstructionFragment into info_container. commitAllowingStateLoss avoids the
     * exception a plain commit throws after the state has been saved. Any failure is printed and
     * swallowed.
     */
    private void showExerciseInfo() {
        AppUtil.setupWindow(this, false);
        try {
            infoFragment = ActionInstructionFragment.newInstance();
            infoFragment.setCloseListener(new InfoCloseListener(this));
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.info_container, infoFragment, "ExerciseInfoFragment");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With isResume false the stored session is cleared first. In both cases a new Round starts
     * with start equal to end, and a fresh Exercise and Pause are created. The type's task count
     * is stored under "current_total_task", and CountDownService is started with CONTINUE_TAG set
     * to isResume.
     */
    private void startNewSession(int type, boolean isResume) {
        if (!isResume) {
            WorkoutSession.clear(this);
        }

        AppPrefs.setCurrentType(this, type);
        WorkoutSession.getInstance(this).round = new Round(null);
        // A chained assignment, so start and end receive the same timestamp.
        WorkoutSession.getInstance(this).round.start = WorkoutSession.getInstance(this).round.end = System.currentTimeMillis();
        WorkoutSession.getInstance(this).exercise = new Exercise(null);
        WorkoutSession.getInstance(this).pause = new Pause(null);

        int currentTotalTask = ActionFrameRepository.getTaskCount(this, AppPrefs.getCurrentType(this));
        AppPrefs.setInt(this, "current_total_task", currentTotalTask);

        Intent startIntent = new Intent(this, CountDownService.class);
        startIntent.putExtra("CONTINUE_TAG", isResume);
        startService(startIntent);
    }

    public void markDestroyed() {
        isDestroyed = true;
    }

    // Rebuilds the visible fragment from the persisted exercise status.
    final void restoreFragmentState() {
        refreshMenuState();
        onStateReady();

        // Read after the old fragment is handled, then used to choose the new one below.
        int status = AppPrefs.getInt2(this, "current_status", 0);

        // The previous fragment is removed before a new one is added, and activeExerciseFragment
        // is cleared along with it.
        if (currentFragment != null) {
            activeExerciseFragment = null;
            removeFragment(currentFragment);
        } else if (status != 5 && pageContainer != null) {
            pageContainer.removeAllViews();
        }

        // Status 0 adds nothing, so the container stays empty after the removal above.
        switch (status) {
            case 0:
                break;
            case 1:
                int taskIndex = AppPrefs.getInt2(this, "current_task", 0);
                Fragment fragment;
                // Task 0 gets ReadyFragment and every later task gets RestFragment. Both use the
                // tag "FragmentRestMale", which handleBackAction looks up. Both must be
                // TimerFragments or the cast throws ClassCastException.
                if (taskIndex == 0) {
                    fragment = new ReadyFragment();
                    currentFragment = fragment;
                    activeExerciseFragment = (TimerFragment) fragment;
                    addFragment(fragment, "FragmentRestMale");
                } else {
                    fragment = new RestFragment();
                    currentFragment = fragment;
                    activeExerciseFragment = (TimerFragment) fragment;
                    addFragment(fragment, "FragmentRestMale");
                }
                // The banner is shown while the countdown fragment is up.
                onFragmentLoaded();
                setBottomBarVisible(true);
                invalidateOptionsMenu();
                break;
            // ExerciseTaskFragment uses the tag "FragmentReady", and handleBackAction answers that
            // tag with the exit dialog.
            case 2:
                invalidateOptionsMenu();
                activeExerciseFragment = new ExerciseTaskFragment();
                currentFragment = activeExerciseFragment;
                addFragment((Fragment) activeExerciseFragment, "FragmentReady");
                setBottomBarVisible(true);
                break;
            // Statuses 3 and 4 both show ExerciseFragment under "FragmentPauseMale" and hide the
            // banner. activeExerciseFragment stays null here.
            case 3:
            case 4:
                invalidateOptionsMenu();
                currentFragment = new ExerciseFragment();
                onFragmentLoaded();
                addFragment(currentFragment, "FragmentPauseMale");
                setBottomBarVisible(false);
                break;
            // Status 5 leaves this activity for the result screen.
            case 5:
                handleResultToggle();
                break;
        }
    }

    /**
     * Asks for feedback (true) only when isSessionActive is false.
     */
    private void handleResultToggle() {
        if (!isSessionActive) {
            openResultScreen(true);
        } else {
            openResultScreen(false);
        }
    }

    public void refreshMenuState() {
    }

    private void onStateReady() {
    }

    private void onFragmentLoaded() {
    }

    /**
     * Does nothing when the base class provides no bannerContainer.
     */
    private void setBottomBarVisible(boolean visible) {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Copies the session totals into AppPrefs, where the result screen can read them. It sets
     * "reached_result_page" the first time only and stamps "last_exercise_time". It then starts
     * the result activity, which also finishes this one.
     */
    protected void openResultScreen(boolean sendFeedback) {
        AppPrefs.setAppInt(this, "current_total_exercises", WorkoutSession.getInstance(this).totalExercises);
        AppPrefs.setLong(this, "current_total_times", WorkoutSession.getInstance(this).totalTimes);
        AppPrefs.setAppInt(this, "current_total_pauses", WorkoutSession.getInstance(this).totalPauses);
        if (!AppPrefs.getBoolean2(this, "reached_result_page", false)) {
            AppPrefs.setBoolean(this, "reached_result_page", true);
        }
        invalidateOptionsMenu();
        onFragmentLoaded();

        AppPrefs.setLong(this, "last_exercise_time", System.currentTimeMillis());
        openResultActivity(sendFeedback);
    }

    protected void openResultActivity(boolean sendFeedback) {
        Intent intent = new Intent(this, ExerciseResultActivity.class);
        // "show_result" carries the sendFeedback flag. finish() removes this activity from the
        // back stack.
        intent.putExtra("show_result", sendFeedback);
        startActivity(intent);
        finish();
    }

    /**
     * The tags are checked in a fixed order. The pause fragment resumes through pauseExercise and
     * is then removed. The task fragment ("FragmentReady") and the countdown fragment
     * ("FragmentRestMale") both open the exit dialog. With none of them present, the app goes back
     * to MainActivity.
     */
    public void handleBackAction() {
        Fragment restFragment;

        restFragment = getSupportFragmentManager().findFragmentByTag("FragmentPauseMale");
        if (restFragment != null) {
            pauseExercise();
            removeFragment(restFragment);
            return;
        }

        restFragment = getSupportFragmentManager().findFragmentByTag("FragmentReady");
        if (restFragment != null) {
            confirmExit(restFragment);
            return;
        }

        restFragment = getSupportFragmentManager().findFragmentByTag("FragmentRestMale");
        if (restFragment != null) {
            confirmExit(restFragment);
            return;
        }

        returnToMain(0);
    }

    /**
     * The listener is given the fragment the dialog was opened for. If showing the dialog fails, a
     * crash report is sent instead of crashing.
     */
    private void confirmExit(Fragment fragment) {
        try {
            ExitDialog dialog = ExitDialog.newInstance();
            dialog.setOnExitListener(new ExitConfirmListener(this, fragment));
            dialog.show(getSupportFragmentManager(), "DialogExit");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.sendCrashReport(getApplicationContext(), e, false);
        }
    }

    /**
     * Resets "current_status" to 0 so that the next launch starts idle, opens MainActivity and
     * finishes this activity.
     */
    private void returnToMain(int tab) {
        AppPrefs.setInt(this, "current_status", 0);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("tab", 0);
        startActivity(intent);
        finish();
    }

    public void hideExerciseInfo() {
        isInfoShown = false;
        EventLogger.event(this, "运动界面", "关闭详情");
        // The screen height is the slide distance: the panel moves from its place to fully below
        // the screen over 500 ms.
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        mainContainer.setVisibility(View.VISIBLE);
        // Both containers stay visible while the panel animates out. InfoHideAnimatorListener
        // receives the end of the animation.
        infoContainer.setVisibility(View.VISIBLE);
        infoContainer.animate().translationY(screenHeight).setDuration(500L).setListener(new InfoHideAnimatorListener(this)).start();

        try {
            if (infoFragment != null) {
                infoFragment.hideAd();
            }
            // A RestFragment refreshes its content as the panel closes. Failures here are printed
            // and ignored.
            if (currentFragment != null && currentFragment instanceof RestFragment) {
                ((RestFragment) currentFragment).updateContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void revealExerciseInfo() {
        ActionInstructionFragment fragment = infoFragment;
        if (fragment == null) {
            return;
        }
        fragment.restart();
        isInfoShown = true;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        EventLogger.event(this, "运动界面", "显示详情");
        // The countdown service is stopped while the info panel is open.
        stopService(new Intent(this, CountDownService.class));
        mainContainer.setVisibility(View.VISIBLE);
        // The panel is placed one screen height down and then animated to 0, so it slides up from
        // below.
        infoContainer.setY((float) screenHeight);
        infoContainer.setVisibility(View.VISIBLE);
        infoContainer.animate().translationY(0.0F).setDuration(500L).setListener(new InfoShowAnimatorListener(this)).start();
    }

    /**
     * replace leaves exactly the one tagged fragment in the container, and handleBackAction finds
     * it by that tag.
     */
    public void addFragment(Fragment fragment, String tag) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.container, fragment, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeFragment(Fragment fragment) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int result, Intent data) {
        // Only request code 1004 returning RESULT_OK goes back to MainActivity. Every other result
        // goes to the base class.
        if (reqCode == 1004 && result == RESULT_OK) {
            returnToMain(0);
        } else {
            super.onActivityResult(reqCode, result, data);
        }
    }

    /**
     * The steps run in this order: remove the fragment, start the Google Fit sync if that option
     * is on, reset the status to 0, speak a blank utterance, send command 2 and save the session.
     * isFinished is set before the time is recorded, so onDestroy skips its own recording. Last,
     * it returns to MainActivity and logs the exit-rate event.
     */
    void completeExercise(Fragment fragment) {
        removeFragment(fragment);
        if (AppPrefs.getBoolean2(this, "google_fit_option", false)) {
            startService(new Intent(this, GoogleFitService.class));
        }

        AppPrefs.setInt(this, "current_status", 0);
        TtsHelper.getInstance().speak(this.getApplicationContext(), " ", true);
        sendFinishCommand();
        WorkoutSession.save(this);
        isFinished = true;
        ActionFrameRepository.recordExerciseTime(this, AppPrefs.getCurrentType(this), System.currentTimeMillis());
        returnToMain(0);
        trackExitRate();
    }

    /**
     * Unregistering a receiver that is not registered throws, so the exception is caught and
     * printed.
     */
    private void unregisterStateReceiver() {
        try {
            if (stateReceiver != null) {
                unregisterReceiver(stateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered in onResume and paired with unregisterStateReceiver in onPause.
     */
    private void registerStateReceiver() {
        IntentFilter filter = new IntentFilter("com.pupularapp.abdpminalexercise.mianactivity.receiver");
        registerReceiver(stateReceiver, filter);
    }

    /**
     * Broadcasts command 10 on the countdown service's action. onPause sends it when the status is
     * not 3 or 4.
     */
    private void sendStopCommand() {
        Intent cmd = new Intent("com.pupularapp.abdpminalexercise.countdownservice.receiver");
        cmd.putExtra("command", 10);
        this.sendBroadcast(cmd);
    }

    private void sendResetCommand() {
        Intent cmd = new Intent("com.pupularapp.abdpminalexercise.countdownservice.receiver");
        cmd.putExtra("command", 11);
        this.sendBroadcast(cmd);
    }

    /**
     * Writes the argument straight into AppStatus.inBackground. onPause passes true and onResume
     * passes false.
     */
    private void setActiveState(boolean active) {
        AppStatus.getInstance().inBackground = active;
    }

    /**
     * Starts a new Exercise and Pause, then stores current_task minus one, with a floor of 0. The
     * countdown length uses the task value read before that decrement. With task 0 and round 0 it
     * is the count-in time; otherwise it is the rest time. For example, task 1 stores 0, so
     * restoreFragmentState shows ReadyFragment, yet the rest time is used. The length goes into
     * "total_counts" and "left_counts", the status becomes 1, the screen is rebuilt and the
     * service is started.
     */
    public synchronized void startExercise() {
        WorkoutSession.getInstance(this).exercise = new Exercise(null);
        WorkoutSession.getInstance(this).exercise.start = System.currentTimeMillis();
        WorkoutSession.getInstance(this).pause = new Pause(null);
        int taskIndex = AppPrefs.getInt2(this, "current_task", 0);
        if (taskIndex > 0) {
            AppPrefs.setInt(this, "current_task", taskIndex - 1);
        } else {
            AppPrefs.setInt(this, "current_task", 0);
        }

        int seconds;
        if (taskIndex == 0 && AppPrefs.getInt2(ExerciseActivity.this, "current_round", 0) == 0) {
            seconds = AppPrefs.getCountinTime(this);
        } else {
            seconds = AppPrefs.getRestTime(this);
        }

        AppPrefs.setInt(this, "total_counts", seconds);
        AppPrefs.setInt(this, "left_counts", seconds);
        AppPrefs.setInt(this, "current_status", 1);
        restoreFragmentState();
        startService(new Intent(this, CountDownService.class));
    }

    /**
     * Closes the open pause: its end is set to now, it is appended to exercise.pauses, and a fresh
     * Pause replaces it. Then the countdown service goes on.
     */
    public void pauseExercise() {
        WorkoutSession.getInstance(this).pause.end = System.currentTimeMillis();
        WorkoutSession.getInstance(this).exercise.pauses.add(WorkoutSession.getInstance(this).pause);
        WorkoutSession.getInstance(this).pause = new Pause(null);
        // With a fragment present, the screen is rebuilt first, the new fragment refreshes its
        // content, and only then does the service start. Without one, the service starts before
        // the rebuild.
        if (currentFragment != null) {
            restoreFragmentState();
            ((TimerFragment) currentFragment).updateContent();
            startService(new Intent(this, CountDownService.class));
        } else {
            startService(new Intent(this, CountDownService.class));
            restoreFragmentState();
        }

        // Logs the number of pauses recorded and the current round.
        Log.e("---pase times=", "" + WorkoutSession.getInstance(this).exercise.pauses.size());
        Log.e("--round--", "" + AppPrefs.getInt2(this, "current_round", 0));
    }

    @Override
    public void onDestroy() {
        WeightDialogHelper.setShowing(this, false);

        // Records the exercise time only when completeExercise has not already done so.
        if (!isFinished) {
            ActionFrameRepository.recordExerciseTime(this, AppPrefs.getCurrentType(this), System.currentTimeMillis());
        }

        markDestroyed();

        // Drops the fragment reference before the banner is destroyed and the base class is torn
        // down.
        if (currentFragment != null) {
            currentFragment = null;
        }

        BannerAds.getInstance().destroy(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        WorkoutSession.getInstance(this).isForeground = false;
        // When CalorieCalculator.shouldAutoPause returns true, leaving the screen pauses the
        // workout in the same way as a pause click.
        if (CalorieCalculator.shouldAutoPause(this)) {
            handleRestClick(true);
        }
        setActiveState(true);
        unregisterStateReceiver();
        int status = AppPrefs.getInt2(this, "current_status", 0);
        // In statuses 3 and 4 a notification shows the current status and task. In any other
        // status, command 10 goes to the service instead.
        if (status == 3 || status == 4) {
            int currentTask = AppPrefs.getInt2(this, "current_task", 0);
            new ReminderNotifier(this).showExerciseNotification(status, currentTask);
        } else {
            sendStopCommand();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reapplies the stored language on every resume, since it may have changed while the
        // activity was away.
        LocaleHelper.applyLocale(this, LocaleUtils.applyLanguage(this, AppPrefs.getAppInt(this, "langage_index", -1)));
        WorkoutSession.getInstance(this).isForeground = true;

        applyKeepScreenOn();
        // Starts listening for state broadcasts, removes the exercise notification and sends
        // command 11.
        registerStateReceiver();
        new ReminderNotifier(this).cancelExerciseNotification();
        sendResetCommand();

        // The fragment is rebuilt from the stored status only while isSessionActive is false.
        if (!isSessionActive) {
            restoreFragmentState();
        }

        setActiveState(false);
        super.onResume();
    }

    /**
     * The label is "type-task"; for example, type 2 at task 5 logs "2-5".
     */
    private void trackExitRate() {
        int currentTask = AppPrefs.getInt2(this, "current_task", 0);
        EventLogger.event(this, "运动界面-跳出率统计", AppPrefs.getCurrentType(this) + "-" + currentTask);
    }

    /**
     * Created with the activity and registered only between onResume and onPause.
     */
    private BroadcastReceiver stateReceiver = new ExerciseStateReceiver(this);

    /**
     * Ignored in status 5. The status read defaults to -1, so an unset status still continues.
     * With fromActivity true, status 2 becomes 4 and status 1 becomes 3, the pause start time is
     * recorded and the screen is rebuilt. With false, only the active timer is stopped. Both paths
     * then send command 1.
     */
    public void handleRestClick(boolean fromActivity) {
        EventLogger.pauseEvent(this, fromActivity ? "rest和task两个fragment点击触发" : "主界面触发");
        int status = AppPrefs.getInt2(this, "current_status", -1);
        if (status != 5) {
            if (fromActivity) {
                int current = AppPrefs.getInt2(this, "current_status", 0);
                if (current == 2) {
                    AppPrefs.setInt(this, "current_status", 4);
                } else if (current == 1) {
                    AppPrefs.setInt(this, "current_status", 3);
                }
                WorkoutSession.getInstance(this).pause.start = System.currentTimeMillis();
                restoreFragmentState();
            } else if (activeExerciseFragment != null) {
                activeExerciseFragment.stopTimer();
            }
            sendStartCommand();
        }
    }

    /**
     * Sends command 17 to the countdown service.
     */
    public synchronized void resumeExercise() {
        sendResumeCommand();
    }

    public void sendStartCommand() {
        Intent cmd = new Intent("com.pupularapp.abdpminalexercise.countdownservice.receiver");
        cmd.putExtra("command", 1);
        this.sendBroadcast(cmd);
    }

    public void sendResumeCommand() {
        Intent cmd = new Intent("com.pupularapp.abdpminalexercise.countdownservice.receiver");
        cmd.putExtra("command", 17);
        this.sendBroadcast(cmd);
    }

    public void sendFinishCommand() {
        Intent cmd = new Intent("com.pupularapp.abdpminalexercise.countdownservice.receiver");
        cmd.putExtra("command", 2);
        this.sendBroadcast(cmd);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back first closes a visible info panel and is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (infoContainer.getVisibility() == View.VISIBLE) {
                hideExerciseInfo();
                return true;
            }
            // When the panel is hidden, Back goes to handleBackAction, and the key is consumed
            // either way.
            handleBackAction();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is rebuilt from the stored status each time it is prepared.
        int status = AppPrefs.getInt2(this, "current_status", 0);
        String[] titles;
        // Status 0 inflates the idle menu with an empty title. Status 5 clears the menu and the
        // title. Statuses 1 and 2 only clear the menu.
        if (status == 0) {
            menu.clear();
            getMenuInflater().inflate(R.menu.exercise_idle, menu);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("");
            }
        } else if (status != 3 && status != 4) {
            if (status == 5) {
                menu.clear();
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle("");
                }
            } else {
                menu.clear();
                refreshMenuState();
            }
        } else {
            // Statuses 3 and 4 inflate the paused menu. The title is the current action's name;
            // for example, with current_task 2 it is titles[2].
            menu.clear();
            getMenuInflater().inflate(R.menu.exercise_paused, menu);
            if (getSupportActionBar() != null) {
                int task = AppPrefs.getInt2(this, "current_task", 0);
                titles = ActionFrameRepository.getActionNames(this, AppPrefs.getCurrentType(this));
                getSupportActionBar().setTitle(titles[task]);
            }
        }
        return true;
    }
}
