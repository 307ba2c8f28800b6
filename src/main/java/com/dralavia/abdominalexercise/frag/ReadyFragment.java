/*
 * Sets up the rest or ready screen shown before each exercise. onCreateView binds the views and
 * runs setupTask. setupTask clamps the stored task index, labels the task and wires the click
 * listeners. It then sizes and starts the frame animation, and builds the progress indicators and
 * the CountView counter. The timer starts once setup is done. Counter values come from the
 * "total_counts" and "left_counts" preferences, and the tasks list loaded here is shared with
 * ReadyVideoClickListener and getTaskTip.
 */
package com.dralavia.abdominalexercise.frag;

import com.dralavia.abdominalexercise.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralavia.abdominalexercise.ExerciseActivity;
import com.dralavia.abdominalexercise.model.ActionFrames;
import com.dralavia.abdominalexercise.utils.ActionFrameRepository;
import com.dralavia.abdominalexercise.utils.ActionFramesLoader;
import com.dralavia.abdominalexercise.utils.ActionPlayer;
import com.dralavia.abdominalexercise.view.CountView;
import com.zj.lib.guidetips.GuideTip;
import com.zj.lib.guidetips.GuideTipsManager;

import java.util.List;

import unnamed.AppPrefs;
import unnamed.ActionItem;

public class ReadyFragment extends TimerFragment {

   /**
    * Filled inside setupTask's try block. It stays null if loading throws before that assignment,
    * and the listeners that read it depend on it being set.
    */
   List<ActionItem> tasks;
   private View rootView;
   private TextView taskText;
   private ImageView animationView;
   private ImageView tipButtonImage;
   private ImageView tipButton;
   private ProgressBar progressBar;
   private LinearLayout indicatorLayout;
   private ImageButton closeButton;
   private LinearLayout counterLayout;
   private Button startButton;
   /**
    * Null when frame loading fails, so the lifecycle methods check it before use.
    */
   private ActionPlayer frameAnimator;
   private ImageView backgroundImage;

   private void bindViews(View view) {
      taskText = view.findViewById(R.id.task_title_rest);
      animationView = view.findViewById(R.id.iv_action);
      tipButtonImage = view.findViewById(R.id.btn_sound_rest);
      tipButton = view.findViewById(R.id.btn_video);
      progressBar = view.findViewById(R.id.progress_bar);
      indicatorLayout = view.findViewById(R.id.segment_layout);
      closeButton = view.findViewById(R.id.btn_close);
      counterLayout = view.findViewById(R.id.layout_count);
      startButton = view.findViewById(R.id.btn_start);
      backgroundImage = view.findViewById(R.id.iv_background_rest);
   }

   /**
    * Looks up the guide tip by the task's action id and returns its video URL, or an empty string
    * when there is no tip. A null task falls back to action id 0.
    */
   private String getTaskTip(int taskIndex) {
      String tip = "";
      ActionItem task = tasks.get(taskIndex);
      int actionId = task != null ? task.getActionId() : 0;
      GuideTip gt = GuideTipsManager.getInstance(activity).tipsMap.get(actionId);
      if (gt != null) {
         tip = gt.videoUrl;
      }
      return tip;
   }

   /**
    * Must run after bindViews and after the activity field is set.
    */
   private void setupTask() {
      int workoutType = AppPrefs.getCurrentType(activity);
      int i = AppPrefs.getInt2(activity, "current_task", 0); //当前in_rest task_id
      int sum_task = AppPrefs.getInt2(activity, "current_total_task", 9);
      String[] name = ActionFrameRepository.getActionNames(activity, workoutType);
      if (name == null)
         return;
      // Out-of-range indexes are clamped to the last action and saved. For example, 10 with 8
      // names becomes 7.
      if (i >= name.length) {
         i = name.length - 1;
         AppPrefs.setInt(activity, "current_task", i);
      }
      String taskName = name[i];

      taskText.setText((i + 1) + "/" + String.valueOf(sum_task)
            + " " + taskName);
      // The root view pauses the exercise, the background opens the info screen, and the start
      // button sends the countdown broadcast.
      tipButton.setOnClickListener(new ReadyVideoClickListener(this));
      tipButtonImage.setOnClickListener(new InfoDialogClickListener(this));
      rootView.setOnClickListener(new PauseClickListener(this));
      backgroundImage.setOnClickListener(new ReadyExplainClickListener(this));
      closeButton.setOnClickListener(new ActionClickListener(this));
      startButton.setOnClickListener(new StartCountDownClickListener(this));
      float densityScale = activity.getResources().getDisplayMetrics().density;
      int height = activity.getResources().getDisplayMetrics().heightPixels;
      // The cover height is 4.5/13 of the screen height less 25 dp, times the ready_cover_scale
      // dimension, and the width keeps a 480:420 ratio. For example, 1920 px at density 3 with a
      // scale of 1 gives 1845 px, so 638 x 729.
      height -= (int) (25 * densityScale);
      ViewGroup.LayoutParams layoutParams = animationView.getLayoutParams();
      layoutParams.height = (int) (height * 4.5f / 13 *
            activity.getResources().getDimension(R.dimen.ready_cover_scale));
      layoutParams.width = (int) (layoutParams.height * 480.0f / 420);
      animationView.setLayoutParams(layoutParams);
      animationView.setAlpha(0.6f);
      // Any Throwable here skips only the animation and tip setup. The indicators and counter
      // below are still created.
      try {
         tasks = ActionFrameRepository.getActionList(activity, AppPrefs.getCurrentType(activity));
         ActionFrames gifActionFrames = ActionFramesLoader.loadActionFrames(activity, workoutType, i);
         frameAnimator = new ActionPlayer(activity, animationView, gifActionFrames,
               layoutParams.width, layoutParams.height, "ready");
         frameAnimator.start();
         // The video button appears only when the current action has a guide video URL.
         if (!TextUtils.isEmpty(getTaskTip(i))) {
            tipButton.setVisibility(View.VISIBLE);
         } else {
            tipButton.setVisibility(View.GONE);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

      addTaskIndicators();
      setupCounter();
   }

   /**
    * The counter padding is 3.5/12 of the screen width times the width_count dimension; 1080 px
    * with a value of 1 gives 315. CounterProvider feeds it the remaining counts.
    */
   private void setupCounter() {
      int padding = (int) (activity.getResources().getDisplayMetrics().widthPixels * 3.5f / 12 *
            activity.getResources().getDimension(R.dimen.width_count));
      contentView = new CountView(activity, padding);
      contentView.setTextColor(R.color.main_3);
      contentView.setCountChangeListener(new CounterProvider(this));
      contentView.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      counterLayout.addView(contentView);
      int totalCounts = AppPrefs.getInt2(activity, "total_counts", 30);
      contentView.setSpeed(totalCounts);
      // The elapsed count is total minus left. For example, 30 total with 12 left starts the
      // counter at 18.
      contentView.setElapsedSeconds(totalCounts - AppPrefs.getInt2(activity, "left_counts", 0));
   }

   /**
    * Progress is scaled by 100 per task, and at most 20 segments are built. Each segment gets the
    * width divided by the task count, and the last takes the rest. With 1080 px and 7 tasks, six
    * are 154 px and the last is 156 px.
    */
   private void addTaskIndicators() {
      int currentTask = AppPrefs.getInt2(activity, "current_task", 0);
      int totalTasks = AppPrefs.getInt2(activity, "current_total_task", 9);
      progressBar.setMax(totalTasks * 100);
      progressBar.setProgress(currentTask * 100);

      if (totalTasks <= 20) {
         int width = (int) ((getResources().getDisplayMetrics().widthPixels) / (float) totalTasks);
         for (int i = 0; i < totalTasks; i++) {
            View indicator = LayoutInflater.from(getActivity()).inflate(R.layout.item_action_progress, null);
            ViewGroup.LayoutParams layoutParams = null;
            if (i == 0) {
               layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
               indicator.setLayoutParams(layoutParams);
               // The first segment hides its bg child, so it looks different from the rest.
               indicator.findViewById(R.id.bg).setVisibility(View.GONE);
            } else if (i == totalTasks - 1) {
               layoutParams = new ViewGroup.LayoutParams(getResources().getDisplayMetrics().widthPixels - width * (totalTasks - 1), ViewGroup.LayoutParams.MATCH_PARENT);
               indicator.setLayoutParams(layoutParams);
            } else {
               layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
               indicator.setLayoutParams(layoutParams);
            }
            indicatorLayout.addView(indicator);
         }
      } else {
         // More than 20 tasks leaves the container with a grey tint and no segments.
         indicatorLayout.setBackgroundColor(0xd0d8d8d8);
      }
   }

   @Override
   public void onDestroy() {
      // Releases the animation's resources before the fragment is destroyed.
      if (frameAnimator != null) {
         frameAnimator.release();
      }
      super.onDestroy();
   }

   @Override
   public void onPause() {
      super.onPause();
      if (frameAnimator != null) {
         frameAnimator.setPaused(true);
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      if (frameAnimator != null) {
         frameAnimator.setPaused(false);
      }
   }

   @Override
   public void updateContent() {
      // Resuming clears paused, resyncs the counter from preferences, restarts the timer and
      // resumes the animation, in that order.
      paused = false;
      if (contentView != null) {
         int totalCounts = AppPrefs.getInt2(activity, "total_counts", 30);
         int leftCounts = AppPrefs.getInt2(activity, "left_counts", 0);
         contentView.setElapsedSeconds(totalCounts - leftCounts);
      }
      startTimer();
      if (frameAnimator != null) {
         frameAnimator.setPaused(false);
      }
   }

   @Override
   public void refreshView() {
      super.refreshView();
      if (!isAdded()) {
      }
   }

   /**
    * Needs the activity to be an ExerciseActivity, since it is cast without a check.
    * handleRestClick(true) receives the pause.
    */
   public void pauseExercise() {
      paused = true;
      ((ExerciseActivity) activity).handleRestClick(true);
      if (frameAnimator != null) {
         frameAnimator.setPaused(true);
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      activity = getActivity();
      rootView = inflater.inflate(R.layout.fragment_ready, null);
      bindViews(rootView);
      setupTask();
      // On screens 320 px tall or less, TimerFragment's content layout is hidden when present.
      int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
      if (screenHeight <= 320 && contentLayout != null) {
         contentLayout.setVisibility(View.GONE);
      }
      // The timer starts only after setupTask has created the counter it drives.
      startTimer();
      return rootView;
   }
}
