/*
 * Runs one countdown exercise screen on top of TimerFragment. onCreateView binds the views, and
 * then init reads the current type and the current_task index from AppPrefs. init clamps that
 * index to the action list and name array, then fills the title, tip button, progress segments and
 * click listeners before startTimer begins. refreshView redraws the remaining time, the left/total
 * count and both progress bars from the left_counts, total_counts and current_task preferences.
 * When an ActionPlayer is set, it follows the lifecycle: paused in onPause, resumed in onResume,
 * released in onDestroy.
 */
package com.dralavia.abdominalexercise.frag;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralavia.abdominalexercise.ExerciseActivity;
import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.ads.BannerAds;
import com.dralavia.abdominalexercise.utils.ActionFrameRepository;
import com.dralavia.abdominalexercise.utils.ActionPlayer;
import com.dralavia.abdominalexercise.utils.CalorieCalculator;

import java.util.List;

import unnamed.ActionItem;
import unnamed.AppPrefs;

public class ExerciseTaskFragment extends TimerFragment {

    /**
     * When true, the title shows only the action name, the tip layout is visible, and the overall
     * bar gets secondary progress inside the current task.
     */
    boolean showTipText = true;
    /**
     * Cleared by refreshView once left_counts reaches zero. After that, refreshView stops updating
     * the counts and bars.
     */
    boolean showCounts = true;

    private TextView totalTimeText;
    private TextView countText;
    TextView hintText;
    LinearLayout contentLayout3;
    ImageView coverImage;
    private ImageView playButton;
    private ImageView tipButton;
    private ImageView speedButton;
    private View prevButton;
    private View nextButton;
    private ImageView pauseButton;

    private LinearLayout segmentLayout;
    private ProgressBar progressBar;
    private ProgressBar taskProgressBar;
    /**
     * Seconds per action, read from the task_time setting. It is the divisor for the per-task
     * progress.
     */
    private int task_time;
    private RelativeLayout tipLayout;
    private ImageButton settingsButton;
    TextView countLabel;
    ActionPlayer audioController;
    private View rootView;
    LinearLayout bottmLayout;
    /**
     * Id of the current action, used as the key when looking up the guide tip.
     */
    int curActionId;

    /**
     * Looks up curActionId in the guide tips map and returns that tip's videoUrl. Returns an empty
     * string when there is no tip for the id.
     */
    private String getTipText() {
        Activity activity = this.activity;
        com.zj.lib.guidetips.GuideTip tipData = com.zj.lib.guidetips.GuideTipsManager.getInstance(activity)
                .tipsMap.get(curActionId);

        String tipString = "";
        if (tipData != null) {
            tipString = tipData.videoUrl;
        }
        return tipString;
    }

    private void init() {
        // This first check runs before curActionId is taken from the action list, so the tip
        // button's visibility is set again once the real action is known.
        String tipString = getTipText();

        if (!TextUtils.isEmpty(tipString)) {
            tipButton.setVisibility(View.VISIBLE);
        } else {
            tipButton.setVisibility(View.GONE);
        }
        tipButton.setOnClickListener(new WatchVideoClickListener(this));

        prevButton.setOnClickListener(new PreClickListener(this));

        nextButton.setOnClickListener(new NextClickListener(this));

        pauseButton.setOnClickListener(new WorkoutFragmentClickListener(this));

        playButton.setOnClickListener(new SoundClickListener(this));
        speedButton.setOnClickListener(new ExplainClickListener(this));

        bottmLayout.setOnClickListener(new ActionNameClickListener(this));

        bottmLayout.setOnClickListener(new TitleClickListener(this));

        settingsButton.setOnClickListener(new BackClickListener(this));

        int actionId = AppPrefs.getCurrentType(activity);
        // Zero-based index of the current action; the prev button is hidden on the first one.
        int doTask = AppPrefs.getInt2(activity, "current_task", 0);
        if (doTask == 0) {
            prevButton.setVisibility(View.INVISIBLE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }

        List<ActionItem> actionFrames = ActionFrameRepository.getActionList(getActivity(), actionId);
        // With no actions, the listeners stay attached, but the title, progress segments and
        // action image are never filled.
        if (actionFrames == null || actionFrames.size() == 0) {
            return;
        }

        // A stored index past the end of the action list is clamped to the last action and
        // written back.
        if (doTask >= actionFrames.size()) {
            doTask = actionFrames.size() - 1;
            AppPrefs.setInt(activity, "current_task", doTask);
        }
        ActionItem actionFrame = actionFrames.get(doTask);
        if (actionFrame == null) {
            return;
        }

        curActionId = actionFrame.getActionId();
        tipButton.setVisibility(TextUtils.isEmpty(getTipText()) ? View.GONE : View.VISIBLE);
        com.obrobex.firebase_analytics.EventLogger.logEvent(activity, "动作开始", AppPrefs.getCurrentType(getActivity()) + "-" + doTask + "-" + curActionId);
        String[] nameArr = ActionFrameRepository.getActionNames(activity, actionId);
        if (nameArr == null) {
            return;
        }

        // The name array is clamped on its own, and the smaller index is written back when this
        // array is shorter.
        if (doTask >= nameArr.length) {
            doTask = nameArr.length - 1;
            AppPrefs.setInt(activity, "current_task", doTask);
        }
        // Preloads a banner on every third action: indexes 0, 3, 6 and so on.
        if (doTask % 3 == 0) {
            BannerAds.getInstance().preloadBannerAd(getActivity());
        }
        String actionName = nameArr[doTask];

        task_time = AppPrefs.getAppInt(activity, "task_time", 40);
        setTaskText(actionName, "" + task_time);
        buildProgressSegments();

        updateTipVisibility();
        // Deferred with View.post so that ActionResizeRunnable runs after this setup, with the
        // type and the clamped index.
        contentLayout3.post(new ActionResizeRunnable(this, actionId, doTask));
    }

    private void updateTipVisibility() {
        if (!isAdded()) {
            return;
        }

        if (!showTipText) {
            tipLayout.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
        }
    }


    private void buildProgressSegments() {
        int task = AppPrefs.getInt2(activity, "current_task", 0);
        int totalTask = AppPrefs.getInt2(activity, "current_total_task", 9);
        // Each task is worth 100 units, so tasks already done fill current_task*100 of
        // totalTask*100.
        progressBar.setMax(totalTask * 100);
        progressBar.setProgress(task * 100);
        if (totalTask <= 20) {
            // For example, a 1080-pixel-wide screen with 7 tasks gives segments 154 pixels wide,
            // since 1080/7 is truncated.
            int segmentWidth = (int) ((float) getResources().getDisplayMetrics().widthPixels / totalTask);
            for (int i = 0; i < totalTask; i++) {
                View itemView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_action_progress, null);
                // The first segment hides its bg view. The last segment takes the full width minus
                // the others (1080 - 6*154 = 156), so truncation leaves no gap.
                if (i == 0) {
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(segmentWidth,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    itemView.findViewById(R.id.bg).setVisibility(View.GONE);
                } else if (i == totalTask - 1) {
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(
                            getResources().getDisplayMetrics().widthPixels - i * segmentWidth,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(segmentWidth,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }

                segmentLayout.addView(itemView);
            }

        } else {
            // Above 20 tasks, no segment views are added; only a grey background is set.
            segmentLayout.setBackgroundColor(0xd0d8d8d8);
        }
    }


    /**
     * Reads current_task and left_counts afresh on every call and does nothing while the fragment
     * is detached. Exceptions are printed and ignored.
     */
    private void updateProgressBars() {
        try {
            if (!isAdded()) {
                return;
            }
            int doTask = AppPrefs.getInt2(activity, "current_task", 0);
            int leftCount = AppPrefs.getInt2(activity, "left_counts", 0);

            // Example: task_time 40 with 10 seconds left gives 75. At current_task 2 this becomes
            // 275 out of totalTask*100.
            if (showTipText) {
                // 进度条上已完成的1个单元一百分比来算
                int percent = (int) (((float) (task_time - leftCount)) * 100 / task_time);
                percent = doTask * 100 + percent;
                progressBar.setSecondaryProgress(percent);
            }

            taskProgressBar.setMax(task_time);
            taskProgressBar.setProgress(task_time - leftCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        if (audioController != null) {
            audioController.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (audioController != null) {
            audioController.setPaused(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (audioController != null) {
            audioController.setPaused(true);
        }
    }

    /**
     * Clears paused and sets the content view to elapsed seconds, which is total_counts minus
     * left_counts (30 total with 12 left gives 18). It then restarts the timer and unpauses audio.
     */
    @Override
    public void updateContent() {
        paused = false;
        if (contentView != null) {
            contentView.setElapsedSeconds(AppPrefs.getInt2(activity,
                    "total_counts", 30) - AppPrefs.getInt2(activity, "left_counts", 0));
        }
        this.startTimer();
        if (audioController != null) {
            audioController.setPaused(false);
        }
    }


    @Override
    public void refreshView() {
        super.refreshView();
        if (!this.isAdded()) {
            return;
        }

        if (!showCounts) {
            return;
        }
        int leftCount = AppPrefs.getInt2(activity, "left_counts", 0);
        final int restTimeSeconds = AppPrefs.getTotalLeftExerciseTime(getActivity());
        int total_counts = AppPrefs.getInt2(activity, "total_counts", 30);

        totalTimeText.setText("" + CalorieCalculator
                .format(restTimeSeconds));

        String countStr = String.valueOf(leftCount);
        // Builds text such as 12/30" and sizes only the part after the left count, here /30", with
        // the cl_common_sp_50 dimension.
        SpannableStringBuilder ssb = new SpannableStringBuilder(countStr);
        ssb.append("/")
                .append(String.valueOf(total_counts))
                .append("\"");

        ssb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(
                        R.dimen.cl_common_sp_50)), countStr.length(), ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countText.setText(ssb);

        updateProgressBars();

        // From here on, later refreshView calls return right after the base refresh.
        if (leftCount == 0) {
            showCounts = false;
        }
    }


    /**
     * Pauses the exercise: sets paused, calls handleRestClick(true) and pauses audio. The host
     * activity must be an ExerciseActivity, or the cast throws.
     */
    public void resumeExercise() {
        this.paused = true;
        ((ExerciseActivity) activity).handleRestClick(true);

        if (audioController != null) {
            audioController.setPaused(true);
        }
    }

    private void findViews(View rootView) {
        contentLayout3 = rootView.findViewById(R.id.content_layout3);
        totalTimeText = rootView.findViewById(R.id.total_time_text);
        countText = rootView.findViewById(R.id.count_text);
        hintText = rootView.findViewById(R.id.name_text);
        coverImage = rootView.findViewById(R.id.cover_image);
        playButton = rootView.findViewById(R.id.sound_button);
        tipButton = rootView.findViewById(R.id.tip_button);
        speedButton = rootView.findViewById(R.id.speed_button);
        prevButton = rootView.findViewById(R.id.prev_button);
        nextButton = rootView.findViewById(R.id.next_button);
        pauseButton = rootView.findViewById(R.id.pause_button);
        progressBar = rootView.findViewById(R.id.progress_bar);
        segmentLayout = rootView.findViewById(R.id.segment_layout);
        taskProgressBar = rootView.findViewById(R.id.task_progress);
        settingsButton = rootView.findViewById(R.id.settings_button);
        tipLayout = rootView.findViewById(R.id.tipLayout);
        countLabel = rootView.findViewById(R.id.count_label_text_view);
        bottmLayout = rootView.findViewById(R.id.ll_bottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // activity must be set before init, which reads every preference through it.
        activity = getActivity();
        rootView = inflater.inflate(R.layout.frag_countdown, null);

        findViews(rootView);

        init();

        // On screens 320 pixels tall or less, the base class's contentLayout is hidden.
        if (activity.getResources().getDisplayMetrics().heightPixels <= 320 && contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }

        startTimer();

        return rootView;
    }


    /**
     * Composes an HTML title: the step (current_task 2 of 9 gives 3/9), a line break, then the
     * name. When showTipText is false, an orange x and the count follow. NameLineCountRunnable is
     * posted after the text is set.
     */
    private void setTaskText(String name, String count) {
        Activity activity = this.activity;
        int currentTask = AppPrefs.getInt2(activity, "current_task", 0);
        String step = (currentTask + 1) + "/" + AppPrefs.getInt2(activity, "current_total_task", 9);
        String text = step + "<br>";
        if (showTipText) {
            text += name;
        } else {
            text += name + "<font color= '#FFAC00'>&nbsp;<small>x</small> " + count
                    + "</font>";
        }

        countLabel.setVisibility(View.GONE);

        hintText.setText(Html.fromHtml(text));
        hintText.post(new NameLineCountRunnable(this, count, name));
    }


}
