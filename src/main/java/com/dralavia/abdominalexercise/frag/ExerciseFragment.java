/*
 * Sets up the exercise screen for the current task and keeps it in step with the stored workout
 * progress. onCreateView binds the views, and setupTask then reads the task index from preferences
 * and clamps it. setupTask starts the frame animation, builds the segment indicators, fills the
 * title and time text, and wires up the banner and interstitial ads. The lifecycle callbacks
 * pause, resume and release the shared ActionPlayer. updateContent resyncs the counter from the
 * "total_counts" and "left_counts" preferences.
 */
package com.dralavia.abdominalexercise.frag;

import com.dralavia.abdominalexercise.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dralavia.abdominalexercise.ads.BannerAds;
import com.dralavia.abdominalexercise.ads.InterstitialAds;
import com.dralavia.abdominalexercise.dialog.weightsetdialog.WeightDialogHelper;
import com.dralavia.abdominalexercise.model.ActionFrames;
import com.dralavia.abdominalexercise.utils.ActionFrameRepository;
import com.dralavia.abdominalexercise.utils.ActionFramesLoader;
import com.dralavia.abdominalexercise.utils.ActionPlayer;
import com.dralavia.abdominalexercise.utils.CalorieCalculator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

import unnamed.AppPrefs;
import unnamed.WorkoutSession;

public class ExerciseFragment extends TimerFragment {

   private View rootView;
   private ProgressBar progressBar;
   private LinearLayout taskContainer;
   private TextView caloriesText;
   ImageView nextButton;
   private TextView titleText;
   private ImageView actionImage;
   CardView adCard;
   private LinearLayout googleFitLayout;
   private ImageView backgroundImage;
   /**
    * Stays null when loading the frames throws OutOfMemoryError, so every lifecycle method checks
    * it before use.
    */
   private ActionPlayer frameAnimator;

   /**
    * When a weight is stored and speedUp is true, the cached banner is set to center crop. When no
    * weight is stored, ShowAdRunnable is posted to nextButton so it runs after the button's
    * pending layout. When a weight is set and speedUp is false, nothing happens. Calls made after
    * the fragment is detached are ignored.
    */
   void showAdIfNeeded(boolean speedUp) {
      if (isAdded()) {
         if (WeightDialogHelper.isWeightSet(getActivity())) {
            if (speedUp) {
               BannerAds.getInstance().applyCenterCropToAds();
            }
         } else {
            nextButton.post(new ShowAdRunnable(this));
         }
      }
   }

   /**
    * Needs bindViews and the activity field to be set first, since every view field and preference
    * read used here depends on them.
    */
   private void setupTask() {
      try {
         // If decoding the background runs out of memory, the catch below paints a plain main_3
         // colour instead, so the screen still gets a background.
         RequestBuilder<Drawable> request = Glide.with(activity).load(Integer.valueOf(R.drawable.bg));
         request.centerCrop();
         request.placeholder(R.color.main_3);
         request.error(R.color.main_3);
         request.dontAnimate();
         request.into(backgroundImage);
      } catch (OutOfMemoryError e) {
         backgroundImage.setBackgroundColor(getResources().getColor(R.color.main_3));
         e.printStackTrace();
      }
      int type = AppPrefs.getCurrentType(activity);
      int i = AppPrefs.getInt2(activity, "current_task", 0);
      String[] name = ActionFrameRepository.getActionNames(activity, type);
      if (name == null) {
         return;
      }

      // A stored index past the end is pulled back to the last action and written back. For
      // example, index 12 with 10 names becomes 9.
      if (i >= name.length) {
         i = name.length - 1;
         AppPrefs.setInt(activity, "current_task", i);
      }
      // The interstitial is requested only on the last task, and only once per WorkoutSession,
      // because the session flag is set right after the load call.
      if (!WorkoutSession.getInstance(activity).interstitialRequested) {
         if (i == name.length - 1) {
            InterstitialAds.getInstance().loadAd(activity, new EmptyAdListener(this));
            WorkoutSession.getInstance(activity).interstitialRequested = true;
         }
      }
      String currentTaskName = name[i];
      float density = activity.getResources().getDisplayMetrics().density;

      int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
      int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

      ViewGroup.LayoutParams image_layoutParams = actionImage.getLayoutParams();
      // The cover keeps a 1.41 width-to-height ratio. For example, a 200 px dimension gives a 282
      // x 200 image.
      int mDrawHei = (int) getResources().getDimension(R.dimen.exercise_task_cover_size);
      int mDrawWid = (int) (mDrawHei * (1.41));
      image_layoutParams.height = mDrawHei;
      image_layoutParams.width = mDrawWid;
      actionImage.setLayoutParams(image_layoutParams);

      // An OutOfMemoryError here leaves frameAnimator null. The rest of the screen is still set
      // up.
      try {
         ActionFrames actionFrames = ActionFramesLoader.loadActionFrames(activity, type, i);
         frameAnimator = new ActionPlayer(activity, actionImage, actionFrames, image_layoutParams.width, image_layoutParams.height);
         frameAnimator.start();
      } catch (OutOfMemoryError e) {
         e.printStackTrace();
      }

      nextButton.setOnClickListener(new PlayClickListener(this));
      int totalTask = AppPrefs.getInt2(activity, "current_total_task", 9);
      // The title shows a 1-based position. Index 2 with "current_total_task" 9 reads "3/9 "
      // followed by the action name.
      titleText.setText((i + 1) + "/" + String.valueOf(totalTask) + " " + currentTaskName);

      addTaskIndicators();

      // Shows the remaining exercise time from AppPrefs, formatted by CalorieCalculator.
      caloriesText.setText("" + CalorieCalculator.format(AppPrefs.getTotalLeftExerciseTime(getActivity())));

      // A cached banner is shown at once and cropped. The ready listener covers banners that
      // finish loading later.
      if (BannerAds.getInstance().showCachedAd(activity, adCard)) {
         adCard.setVisibility(View.VISIBLE);
         showAdIfNeeded(true);
      }
      BannerAds.getInstance().setReadyListener(new AdLoadListener(this));
      googleFitLayout.setOnClickListener(new PauseScreenClickListener(this));
      showAdIfNeeded(false);
   }

   /**
    * Draws progress as a bar scaled by 100 per task, plus one segment view per task. Task 2 of 9
    * sets progress 200 of 900.
    */
   private void addTaskIndicators() {
      int currentTask = AppPrefs.getInt2(activity, "current_task", 0);
      int totalTasks = AppPrefs.getInt2(activity, "current_total_task", 9);
      progressBar.setMax(totalTasks * 100);
      progressBar.setProgress(currentTask * 100);

      // Segments are built only for 20 tasks or fewer. Longer workouts just tint the container.
      if (totalTasks <= 20) {
         // Each segment takes an equal share of the screen width, and the last one takes the
         // rounding remainder. With 1080 px and 7 tasks, six segments are 154 px and the last is
         // 1080 - 154*6 = 156 px.
         int hei = (int) ((getResources().getDisplayMetrics().widthPixels) / (float) totalTasks);
         for (int j = 0; j < totalTasks; j++) {
            View mIndicatorView = LayoutInflater.from(getActivity()).inflate(R.layout.item_action_progress, null);
            ViewGroup.LayoutParams lp;
            if (j == 0) {
               lp = new ViewGroup.LayoutParams(hei, ViewGroup.LayoutParams.MATCH_PARENT);
               mIndicatorView.setLayoutParams(lp);

               // The first segment hides its bg child, so it looks different from the others.
               mIndicatorView.findViewById(R.id.bg).setVisibility(View.GONE);
            } else if (j == totalTasks - 1) {
               lp = new ViewGroup.LayoutParams(getResources().getDisplayMetrics().widthPixels - hei * (totalTasks - 1), ViewGroup.LayoutParams.MATCH_PARENT);
               mIndicatorView.setLayoutParams(lp);
            } else {
               lp = new ViewGroup.LayoutParams(hei, ViewGroup.LayoutParams.MATCH_PARENT);
               mIndicatorView.setLayoutParams(lp);
            }

            taskContainer.addView(mIndicatorView);
         }
      } else {
         taskContainer.setBackgroundColor(0xd0d8d8d8);
      }
   }

   @Override
   public void onDestroy() {
      // Releases the frame animation before the fragment is torn down; the field may be null if
      // loading failed.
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
      // Clears paused and sets the elapsed count to total minus left. With total 30 and left 12,
      // the counter shows 18.
      paused = false;
      if (contentView != null) {
         int totalCounts = AppPrefs.getInt2(activity, "total_counts", 30);
         int leftCounts = AppPrefs.getInt2(activity, "left_counts", 0);
         contentView.setElapsedSeconds(totalCounts - leftCounts);
      }
      if (frameAnimator != null) {
         frameAnimator.setPaused(false);
      }
   }

   @Override
   public void refreshView() {
      super.refreshView();
   }

   private void bindViews(View view) {
      progressBar = view.findViewById(R.id.progress_bar);
      taskContainer = view.findViewById(R.id.segment_layout);
      caloriesText = view.findViewById(R.id.tv_time);
      nextButton = view.findViewById(R.id.btn_play);
      titleText = view.findViewById(R.id.task_title);
      actionImage = view.findViewById(R.id.iv_action);
      adCard = view.findViewById(R.id.ad_card);
      googleFitLayout = view.findViewById(R.id.info_bottom_layout);
      backgroundImage = view.findViewById(R.id.iv_background);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The activity must be stored before setupTask runs, because setupTask reads preferences and
      // resources through it.
      activity = getActivity();
      rootView = inflater.inflate(R.layout.fragment_pause, null);
      bindViews(rootView);
      setupTask();
      int height = activity.getResources().getDisplayMetrics().heightPixels;
      // On screens 320 px tall or less, the content layout from TimerFragment is hidden when it
      // exists.
      if (height <= 320 && contentLayout != null) {
         contentLayout.setVisibility(View.GONE);
      }
      return rootView;
   }
}
