/*
 * Runs the workout countdown as a started service. A one-second TickTask counts down left_counts
 * in AppPrefs, and CountDownHandler turns the tick and expiry messages into speech, phase changes
 * and exercise advances. Status 1 is the preparation or rest countdown, set by startExercise, and
 * status 2 is the exercise countdown, set by startWorkout. nextExercise advances current_task and
 * current_round, saves rounds through WorkoutDao and sets status 5 after the last round. Progress
 * lives in AppPrefs and the WorkoutSession singleton, which saveCache copies into preferences.
 */
package com.dralavia.abdominalexercise.service;

import com.dralavia.abdominalexercise.R;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import com.dralavia.abdominalexercise.model.Exercise;
import com.dralavia.abdominalexercise.model.Round;
import com.dralavia.abdominalexercise.model.Workout;
import com.dralavia.abdominalexercise.reminder.ReminderNotifier;
import com.dralavia.abdominalexercise.utils.ActionFrameRepository;
import com.dralavia.abdominalexercise.utils.CalorieCalculator;
import com.dralavia.abdominalexercise.utils.SoundPlayer;
import com.zj.lib.guidetips.GuideTip;
import com.zj.lib.guidetips.GuideTipStore;
import com.zj.lib.tts.TtsManager;
import com.zj.lib.tts.TtsText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActionItem;
import unnamed.AppPrefs;
import unnamed.DateUtils;
import unnamed.WorkoutDao;
import unnamed.WorkoutSession;

public class CountDownService extends Service {
    /**
     * The field initializer ties this Handler to the thread that constructs the service, so
     * messages TickTask posts from the Timer thread are handled there.
     */
    Handler handler = new CountDownHandler(this);
    private boolean started;
    /**
     * Holds CONTINUE_TAG from the latest start intent; when it is true, status 0 keeps
     * current_task and current_round instead of zeroing them.
     */
    private boolean continueFlag;
    private boolean voiceEnabled = true;
    /**
     * When false, expiry of the exercise phase posts no message 4, and the exercise countdown
     * speech and half-time prompt are skipped.
     */
    boolean ttsEnabled = true;
    private List<ActionItem> exercises = new ArrayList<>();
    public ArrayList<String> tipTexts = new ArrayList<>();
    public ArrayList<GuideTip> guideTips = new ArrayList<>();
    /**
     * Holds guide tips already picked, keyed by id, so each tip is chosen at most once while the
     * service lives.
     */
    public HashMap<Integer, GuideTip> guideTipMap = new HashMap<>();
    public String currentTip = "";
    public String lastTipText = "";
    /**
     * Maps each exercise index to the tipTexts index it used last, so nextTipText cycles through
     * the texts.
     */
    public Map<Integer, Integer> tipRotation = new HashMap<>();
    boolean tipsEnabled = false;
    Timer timer;
    private BroadcastReceiver commandReceiver = new CommandReceiver(this);
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate() {
        super.onCreate();
        // doing_workout_status is 0 while the service lives; onDestroy sets it to 1.
        AppPrefs.setAppInt(this, "doing_workout_status", 0);
        WorkoutSession.getInstance(this).paused = false;
        WorkoutSession.getInstance(this).serviceRunning = true;
        registerReceiver(commandReceiver, new IntentFilter("com.pupularapp.abdpminalexercise.countdownservice.receiver"));
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The partial wake lock keeps the CPU and the Timer running with the screen off until
        // onDestroy releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "7mins_background_run");
        wakeLock.acquire();
        voiceEnabled = AppPrefs.isSoundOn(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        WorkoutSession.getInstance(this).serviceRunning = false;
        if (commandReceiver != null) {
            unregisterReceiver(commandReceiver);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        if (powerManager != null) {
            powerManager = null;
        }
        AppPrefs.setAppInt(this, "doing_workout_status", 1);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Read on every start, because command 9 can call resumeWorkout again later.
            continueFlag = intent.getBooleanExtra("CONTINUE_TAG", false);
        }
        // Only the first start command resumes the workout; later ones only update continueFlag.
        if (!started) {
            resumeWorkout();
            started = true;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // 侧滑清除服务
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the task is swiped away, this clears every notification and the session, then
        // stops; any Exception or Error is printed and swallowed.
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            WorkoutSession.clear(this);
            super.onTaskRemoved(rootIntent);
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the exercise phase (status 2). It sets total_counts and left_counts to task_time,
     * records the exercise start, queues message 21 after one second, notifies the activity,
     * restarts the timer and caches the session. Example: with task_time 30, the phase ends on the
     * tick that brings left_counts to 0.
     */
    final void startWorkout() {
        // 判断声音是否打开
        voiceEnabled = AppPrefs.isSoundOn(getApplicationContext());
        if (voiceEnabled) {
            SoundPlayer.getInstance(getApplicationContext()).playSound(getApplicationContext(), 0);
        }
        int currentWorkout;
        int taskTime = 0;

        WorkoutSession.getInstance(this).paused = false;
        AppPrefs.getInt2(this, "current_task", 0);
        currentWorkout = AppPrefs.getCurrentType(this);

        if (exercises == null || exercises.size() == 0) {
            exercises = ActionFrameRepository.getActionList(this, currentWorkout);
        }
        loadExerciseList();
        try {
            // If reading task_time throws, taskTime stays 0, so the next tick finds left at or
            // below 0 and posts message 4.
            taskTime = AppPrefs.getAppInt(this, "task_time", 40);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppPrefs.setInt(this, "total_counts", taskTime);
        AppPrefs.setInt(this, "left_counts", taskTime);
        AppPrefs.setInt(this, "current_status", 2);
        WorkoutSession.getInstance(this).exercise.start = System.currentTimeMillis();
        if (tipsEnabled) {
            updateNotification();
        }
        // The start announcement is queued only when the localized start string is non-empty.
        if (!TextUtils.isEmpty(getString(R.string.tts_start))) {
            handler.sendEmptyMessageDelayed(21, 1000);
        }
        sendCommandBroadcast();
        startTimer();
        saveCache();
    }

    private int getTotalCounts() {
        return AppPrefs.getInt2(this, "total_counts", 0);
    }

    /**
     * 隐藏运动通知
     */
    final void showReminder() {
        ReminderNotifier reminderNotifier = new ReminderNotifier(this);
        reminderNotifier.cancelExerciseNotification();
    }

    /**
     * 休息时间倒计时或者运动时间倒计时的每秒处理
     */
    final void onCountTick(int totalCounts) {
        int leftCounts;
        // leftCounts is read from total_counts, the phase length, while the parameter carries the
        // seconds still remaining.
        leftCounts = getTotalCounts();

        switch (AppPrefs.getInt2(this, "current_status", 0)) {
            case 1: // 准备动作
                // 倒计时，小于3 的时候，要语音播报
                if (totalCounts <= 3 && !TtsManager.getInstance().isMuted(getApplicationContext())) {
                    speak(String.valueOf(totalCounts), false);
                }
                // 中间提示
                if (totalCounts == AppPrefs.getRestTime(this) / 2) {
                    speakTip(currentTip, true);
                }
                break;
            case 2: // 运动
                if (totalCounts <= 3) { // 倒计时
                    if (ttsEnabled && !TtsManager.getInstance().isMuted(getApplicationContext())) {
                        speak(String.valueOf(totalCounts), false);
                    }
                } else if (totalCounts == (int) (AppPrefs.getInt2(this, "total_counts", 30) / 2.0f + 0.5f)) {
                    // 中间提示
                    if (ttsEnabled) {
                        // If TTS is muted or the phase is under 15 seconds, sound 3 replaces the
                        // spoken prompt, and it plays only when sound is on.
                        if (TtsManager.getInstance().isMuted(getApplicationContext()) || leftCounts < 15) {
                            if (AppPrefs.isSoundOn(getApplicationContext())) {
                                SoundPlayer.getInstance(getApplicationContext()).playSound(getApplicationContext(), 3);
                            }
                        } else {
                            speak(getString(R.string.tts_half_time), false);
                        }
                    }
                }
                // The coach text plays seven seconds into the phase, for example at 33 seconds
                // left in a 40-second phase.
                if (totalCounts == leftCounts - 7) {
                    speakTip(lastTipText, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the list for the current workout type only while it is null or empty, so it is fetched
     * once.
     */
    private void loadExerciseList() {
        int currentWorkout = AppPrefs.getCurrentType(this);
        if (exercises == null || exercises.size() == 0) {
            exercises = ActionFrameRepository.getActionList(this, currentWorkout);
        }
    }

    final void updateNotification() {
        int currentTask = AppPrefs.getInt2(this, "current_task", 0);
        ReminderNotifier reminderNotifier = new ReminderNotifier(this);
        reminderNotifier.showExerciseNotification(AppPrefs.getInt2(this, "current_status", 0), currentTask);
    }

    final void speak(String text, boolean needFocus) {
        TtsManager.getInstance().speak(getApplicationContext(), text, needFocus);
    }

    /**
     * Chooses the tips to speak during the coming phase for exercise index task. It reloads that
     * exercise's tips, then takes one random guide tip as currentTip only if its id was not picked
     * before. It also takes one rotated coach text as lastTipText. An index out of range or a null
     * item returns early, leaving the previous tips in place.
     */
    private void prepareExercise(int task) {
        if (exercises == null || exercises.size() == 0) {
            int currentWorkout = AppPrefs.getCurrentType(this);
            exercises = ActionFrameRepository.getActionList(this, currentWorkout);
        }

        if (exercises == null || exercises.size() == 0 || task >= exercises.size()) {
            return;
        }

        ActionItem exercise = exercises.get(task);
        if (exercise == null) {
            return;
        }

        loadGuideTips(exercise.getActionId());
        currentTip = "";
        lastTipText = "";
        if (guideTips.size() > 0) {
            final GuideTip tip = guideTips.get(CalorieCalculator.randomIndex(guideTips.size()));
            if (tip != null) {
                // 同一个提示只播报一次
                if (guideTipMap.get(tip.getId()) == null) {
                    currentTip = tip.getText();
                    guideTipMap.put(tip.getId(), tip);
                }
            }
        }
        if (tipTexts.size() > 0) {
            lastTipText = nextTipText(task);
        }
    }

    /**
     * Speaks the name at index task; an index past the end speaks an empty string, and a null name
     * array speaks nothing.
     */
    final void speakExerciseName(int task) {
        int currentWorkout = AppPrefs.getCurrentType(this);
        String[] exTexts = ActionFrameRepository.getActionNames(this, currentWorkout);
        if (exTexts == null) {
            return;
        }
        String nameVoice = "";

        if (task < exTexts.length) {
            nameVoice = exTexts[task];
        }
        speak(nameVoice, false);
    }

    private void sendCommandBroadcast() {
        // 发送给MainActivity
        Intent intent = new Intent("com.pupularapp.abdpminalexercise.mianactivity.receiver");
        // Command 8 is sent on every phase start and on resume from statuses 3 and 4.
        intent.putExtra("command", 8);
        sendBroadcast(intent);
    }

    /**
     * Begins the preparation or rest phase (status 1) for current_task. Only task 0 of round 0
     * uses the count-in time; every other exercise uses the rest time. Task 0 gets its
     * announcements through message 7 one second later. Other tasks play sound 1 when needFocus is
     * set and sound is on, then announce rest, next, the task time and the exercise name.
     */
    private void startExercise(boolean needFocus) {
        loadExerciseList();

        int currentTask = AppPrefs.getInt2(this, "current_task", 0);
        int countinTime;
        if (currentTask == 0 && AppPrefs.getInt2(this, "current_round", 0) == 0) {
            countinTime = AppPrefs.getCountinTime(this);
        } else {
            countinTime = AppPrefs.getRestTime(this);
        }

        AppPrefs.setInt(this, "total_counts", countinTime);
        AppPrefs.setInt(this, "left_counts", countinTime);
        AppPrefs.setInt(this, "current_status", 1);
        if (tipsEnabled) {
            updateNotification();
        }
        sendCommandBroadcast();
        startTimer();
        if (currentTask == 0) { // 1st exercise
            handler.sendEmptyMessageDelayed(7, 1000);
        } else {
            voiceEnabled = AppPrefs.isSoundOn(getApplicationContext());
            if (voiceEnabled && needFocus) {
                SoundPlayer.getInstance(getApplicationContext()).playSound(getApplicationContext(), 1);
            }
            speak(getString(R.string.tts_rest), true);
            speak(getString(R.string.tts_next), false);
            int currentWorkout = AppPrefs.getCurrentType(this);
            List<ActionItem> exerciseList = getExerciseList(currentWorkout);
            // An out-of-range task returns here, before prepareExercise, so the tips from the
            // previous exercise stay.
            if (exerciseList == null || exerciseList.size() == 0 || currentTask >= exerciseList.size()) {
                return;
            }
            speak(AppPrefs.getAppInt(this, "task_time", 40) + "", false);
            if (ttsEnabled) {
                speak(getString(R.string.tts_seconds), false);
            }
            speakExerciseName(currentTask);
        }
        prepareExercise(currentTask);
    }

    /**
     * Same lazy load as loadExerciseList, except that a null result becomes an empty list the
     * caller can size-check.
     */
    private List<ActionItem> getExerciseList(int workoutId) {
        if (exercises == null || exercises.size() == 0) {
            exercises = ActionFrameRepository.getActionList(this, workoutId);
            if (exercises == null) {
                exercises = new ArrayList<>();
            }
        }
        return exercises;
    }

    /**
     * Replaces any previous Timer, since a cancelled java.util.Timer cannot schedule again. The
     * new TickTask runs after one second and then once a second, so only one countdown runs.
     */
    public void startTimer() {
        try {
            if (timer == null) {
                timer = new Timer();
            } else {
                timer.cancel();
                timer = new Timer();
            }
            timer.schedule(new TickTask(), 1000L, 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Continues from the stored current_status. Statuses 1 and 2 restart the preparation phase for
     * the current task. Statuses 3 and 6 set status 1, and 4 and 7 set status 2, keeping
     * left_counts; only 3 and 4 notify the activity. Status 0 starts fresh, zeroing task and round
     * unless continueFlag is set. Other values, such as 5, do nothing.
     */
    public void resumeWorkout() {
        switch (AppPrefs.getInt2(this, "current_status", 0)) {
            case 1:
            case 2:
                startExercise(false);
                break;
            case 3:
                AppPrefs.setInt(this, "current_status", 1);
                startTimer();
                sendCommandBroadcast();
                break;
            case 4:
                AppPrefs.setInt(this, "current_status", 2);
                startTimer();
                sendCommandBroadcast();
                break;
            case 6:
                AppPrefs.setInt(this, "current_status", 1);
                startTimer();
                break;
            case 7:
                AppPrefs.setInt(this, "current_status", 2);
                startTimer();
                break;
            case 0:
                if (!continueFlag) {
                    AppPrefs.setInt(this, "current_task", 0);
                    AppPrefs.setInt(this, "current_round", 0);
                }
                // Round and exercise share one start time; saveWorkout uses the round start to
                // pick the day and to match a stored round.
                WorkoutSession.getInstance(this).round.start = WorkoutSession.getInstance(this).exercise.start = System.currentTimeMillis();
                saveCache();
                startExercise(false);
                break;
        }
    }

    /**
     * Returns the next coach text for an exercise index. The first call picks a random index, and
     * later calls add 1 and wrap to 0. With 3 texts and a random start of 2, it returns 2, then 0,
     * then 1. Any exception returns an empty string.
     */
    public String nextTipText(int current) {
        try {
            int index;
            if (tipRotation.containsKey(current)) {
                index = tipRotation.get(current);
                index++;
                if (index >= tipTexts.size()) {
                    index = 0;
                }
            } else {
                index = CalorieCalculator.randomIndex(tipTexts.size());
            }
            tipRotation.put(current, index);
            return tipTexts.get(index).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 语音播报提示文本
     */
    protected void speakTip(String textToSpeak, boolean flush) {
        // Empty text is skipped; other text is spoken only while enable_coach_tip is on (default
        // true).
        if (TextUtils.isEmpty(textToSpeak)) {
            return;
        }
        if (AppPrefs.getBoolean2(this, "enable_coach_tip", true)) {
            TtsManager.getInstance().speakText(this, new TtsText(textToSpeak, 1), flush, null, true);
        }
    }

    /**
     * 下一个动作
     */
    final void nextExercise() {
        // Closes the finished exercise into the session round before current_task advances.
        int currentTask = AppPrefs.getInt2(this, "current_task", 0);
        WorkoutSession.getInstance(this).exercise.end = System.currentTimeMillis();
        WorkoutSession.getInstance(this).exercise.id = currentTask;
        WorkoutSession.getInstance(this).round.exercises.add(WorkoutSession.getInstance(this).exercise);
        currentTask++;
        AppPrefs.setInt(this, "current_task", currentTask);
        WorkoutSession.getInstance(this).round.end = System.currentTimeMillis();
        // After the last task of a round (current_total_task, default 9), the task resets to 0,
        // the round is saved and current_round increases. For example, with 3 rounds, finishing
        // round index 2 makes current_round 3 and ends the workout.
        if (currentTask == AppPrefs.getInt2(this, "current_total_task", 9)) { // 判断是否是最后一个动作
            AppPrefs.setInt(this, "current_task", 0);
            voiceEnabled = AppPrefs.isSoundOn(getApplicationContext());
            if (voiceEnabled) {
                SoundPlayer.getInstance(getApplicationContext()).playSound(getApplicationContext(), 1);
            }
            saveWorkout(this);
            currentTask = AppPrefs.getInt2(this, "current_round", 0) + 1;
            AppPrefs.setInt(this, "current_round", currentTask);
            int taskRound = AppPrefs.getTaskRound(this);
            AppPrefs.setLong(this, "total_exercise_time", AppPrefs.getLong2(this,
                    "total_exercise_time", 0L) + WorkoutSession.getInstance(this).round.getSportTime());

            // On the last round it stores status 5, updates the notification and activity, speaks
            // completion, starts Google Fit sync if that option is on, and stops before any new
            // exercise is created.
            if (currentTask == taskRound) { // 判断是否是最后一组
                AppPrefs.setInt(this, "current_round", 0);
                AppPrefs.setInt(this, "current_status", 5);
                updateNotification();
                sendCommandBroadcast();
                speak(getString(R.string.tts_workout_done), false);
                // 如果打开了google fit同步
                if (AppPrefs.getBoolean2(this, "google_fit_option", false)) {
                    Intent service = new Intent(this, GoogleFitService.class);
                    startService(service);
                }
                stopSelf();
                return;
            } else {
                // new round
                WorkoutSession.getInstance(this).round = new Round(null);
                WorkoutSession.getInstance(this).round.start = System.currentTimeMillis();
            }
        } else {
            // switch exercise 保存当前Exercise,开始下个动作
            saveWorkout(this);
        }
        // A fresh Exercise must exist before startExercise, since the next call appends this
        // session object to the round.
        WorkoutSession.getInstance(this).exercise = new Exercise(null);
        WorkoutSession.getInstance(this).exercise.start = System.currentTimeMillis();
        startExercise(true);
        saveCache();
    }

    /**
     * Files the session round under the workout of its start day. It sets the round type and ids 0
     * to current_total_task-1, then adds the round's time, exercises and pauses to the session
     * totals. If the day's first stored round has the same start, it is replaced and its earlier
     * totals are subtracted, so they are not counted twice. total_workout grows by one on every
     * call.
     */
    private void saveWorkout(Context context) {
        WorkoutSession.getInstance(this).round.type = AppPrefs.getCurrentType(this);
        WorkoutSession.getInstance(this).round.ids.clear();
        for (int i = 0; i < AppPrefs.getInt2(this, "current_total_task", 9); i++) {
            WorkoutSession.getInstance(this).round.ids.add(i);
        }
        WorkoutSession.getInstance(this).totalTimes += WorkoutSession.getInstance(this).round.getSportTime();
        WorkoutSession.getInstance(this).totalExercises += WorkoutSession.getInstance(this).round.exercises.size();
        WorkoutSession.getInstance(this).totalPauses += countPauses(WorkoutSession.getInstance(this).round);

        Workout workout = WorkoutDao.getWorkoutByDate(context, DateUtils.getDayStart(WorkoutSession.getInstance(this).round.start));

        if (workout != null) {
            if (workout.rounds.size() > 0) {
                Round round = workout.rounds.get(0);
                if (round.start == WorkoutSession.getInstance(this).round.start) {
                    workout.rounds.remove(0);
                    WorkoutSession.getInstance(this).totalTimes -= round.getSportTime();
                    WorkoutSession.getInstance(this).totalExercises -= round.exercises.size();
                    WorkoutSession.getInstance(this).totalPauses -= countPauses(round);
                    workout.rounds.add(WorkoutSession.getInstance(this).round);
                } else {
                    workout.rounds.add(WorkoutSession.getInstance(this).round);
                }
            } else {
                workout.rounds.add(WorkoutSession.getInstance(this).round);
            }
        } else {
            int uid = AppPrefs.getAppInt(context, "uid", 0);
            workout = new Workout(context, -1, uid, DateUtils.getDayStart(WorkoutSession.getInstance(this).round.start), null);

            // A newly built Workout is checked the same way, but against its last round.
            if (workout.rounds.size() > 0) {
                Round round = workout.rounds.get(workout.rounds.size() - 1);
                if (round.start == WorkoutSession.getInstance(this).round.start) {
                    workout.rounds.remove(workout.rounds.size() - 1);
                    WorkoutSession.getInstance(this).totalTimes -= round.getSportTime();
                    WorkoutSession.getInstance(this).totalExercises -= round.exercises.size();
                    WorkoutSession.getInstance(this).totalPauses -= countPauses(round);
                    workout.rounds.add(WorkoutSession.getInstance(this).round);
                } else {
                    workout.rounds.add(WorkoutSession.getInstance(this).round);
                }
            } else {
                workout.rounds.add(WorkoutSession.getInstance(this).round);
            }

        }
        WorkoutDao.saveWorkout(context, workout);
        AppPrefs.setAppInt(context, "total_workout", AppPrefs.getAppInt(context,
                "total_workout", 0) + 1);


        saveCache();
    }

    /**
     * Counts the pauses in a round. Entries that share an exercise id are merged into the first
     * one's pause list, which changes that Exercise, and only ids listed in round.ids are counted.
     * For example, two entries for id 2 with 1 and 2 pauses give 3.
     */
    private static int countPauses(Round round) {
        Map<Integer, Exercise> map = new HashMap<>();
        for (Exercise exercise : round.exercises) {
            if (map.containsKey(exercise.id)) {
                map.get(exercise.id).pauses.addAll(exercise.pauses);
            } else {
                map.put(exercise.id, exercise);
            }
        }
        int count = 0;
        for (int i = 0; i < round.ids.size(); i++) {
            if (map.containsKey(round.ids.get(i))) {
                count += map.get(round.ids.get(i)).pauses.size();
            }
        }
        return count;
    }

    /**
     * Copies the session's current exercise, pause and round as JSON strings, along with its three
     * running totals, into preferences under cache_ keys.
     */
    private void saveCache() {
        AppPrefs.setString(this, "cache_exercise", WorkoutSession.getInstance(this).exercise.toJSONObject().toString());
        AppPrefs.setString(this, "cache_pause", WorkoutSession.getInstance(this).pause.toJSONObject().toString());
        AppPrefs.setString(this, "cache_round", WorkoutSession.getInstance(this).round.toJSONObject().toString());
        AppPrefs.setAppInt(this, "cache_currenttotalexercise", WorkoutSession.getInstance(this).totalExercises);
        AppPrefs.setLong(this, "cache_currenttotaltimes", WorkoutSession.getInstance(this).totalTimes);
        AppPrefs.setAppInt(this, "cache_currenttotalpauses", WorkoutSession.getInstance(this).totalPauses);
    }

    /**
     * Both lists are cleared first and stay empty when shouldLoadTips is false. Tips that
     * GuideTip.isGuideTip accepts go to guideTips, and the rest go to tipTexts as plain text.
     */
    private void loadGuideTips(int exerciseId) {
        try {
            tipTexts.clear();
            guideTips.clear();
            if (ActionFrameRepository.shouldLoadTips(this)) {
                for (GuideTip tip : GuideTipStore.getInstance(this).getTips(exerciseId)) {
                    if (GuideTip.isGuideTip(tip.getId())) {
                        guideTips.add(tip);
                    } else {
                        tipTexts.add(tip.getText());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the Timer thread once a second. It first takes one second off the total left
     * exercise time during status 2, then decrements left_counts, storing the new value only while
     * it is non-negative. At zero or below, it posts 3 (status 1) or 4 (status 2, only if
     * ttsEnabled) after 100 ms and cancels the timer. Otherwise it posts message 0 with the
     * seconds remaining.
     */
    public class TickTask extends TimerTask {
        @Override
        public void run() {
            loadExerciseList();
            if (AppPrefs.getInt2(CountDownService.this, "current_status", 0) == 2) {
                AppPrefs.setTotalLeftExerciseTime(CountDownService.this,
                        AppPrefs.getTotalLeftExerciseTime(CountDownService.this) - 1);
            }
            int left = AppPrefs.getInt2(CountDownService.this, "left_counts", 0) - 1;

            if (left >= 0) {
                AppPrefs.setInt(CountDownService.this, "left_counts", left);
            }

            if (left <= 0) { // 没有剩余时间
                switch (AppPrefs.getInt2(CountDownService.this, "current_status", 0)) {
                    case 1: // 准备状态
                        handler.sendEmptyMessageDelayed(3, 100);
                        break;
                    case 2: // 运动状态
                        if (ttsEnabled) {
                            handler.sendEmptyMessageDelayed(4, 100);
                        }
                        break;
                    default:
                        break;
                }

                if (timer != null) {
                    timer.cancel();
                }
            } else {
                // arg1 carries the seconds remaining to onCountTick.
                Message message = Message.obtain();
                message.what = 0;
                message.arg1 = left;
                handler.sendMessage(message);
            }
        }
    }

}
