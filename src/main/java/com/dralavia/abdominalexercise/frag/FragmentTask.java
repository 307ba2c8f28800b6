/*
 * Shows the active exercise screen. It reads the shared WorkoutProgress singleton to report the
 * screen to PageTracker, label the round and exercise, size and start the action animation, and
 * build a CountdownView in count_view. onCreateView binds the views, then setupCountdown builds
 * the images and the countdown, and setupTexts fills the labels, listeners and icons. Only after
 * that does the inherited timer start and the ad load. recycleBitmap and onTick pause and resume
 * the screen together with MainActivity, and the lifecycle overrides keep the animator paused,
 * running or released to match the fragment.
 */
package com.dralavia.abdominalexercise.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralavia.abdominalexercise.MainActivity;
import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.b.PreferenceHelper;
import com.dralavia.abdominalexercise.b.WorkoutProgress;
import com.dralavia.abdominalexercise.d.ActionInfo;
import com.dralavia.abdominalexercise.e.CountdownView;
import com.dralavia.abdominalexercise.utils.ActionAnimator;
import com.dralavia.abdominalexercise.utils.ActionResources;
import com.dralavia.abdominalexercise.utils.CountdownClock;
import com.dralavia.abdominalexercise.utils.FontManager;
import com.dralavia.abdominalexercise.utils.PageTracker;

public class FragmentTask extends FragmentCountdown {
    private TextView roundText;
    private TextView taskText;
    private ImageView muscleImage;
    private ImageView actionImage;
    /**
     * Stays null if its construction throws OutOfMemoryError in setupCountdown, so every later use
     * checks it for null.
     */
    private ActionAnimator actionAnimator;

    private LinearLayout countLayout;
    private ImageView muteIcon;
    private ImageView soundIcon;
    private TextView titleText;
    private TextView videoButton;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The reported screen name ends in abs_ for mode 1 and classic_ for any other mode,
        // followed by the zero-based index; the fifth classic exercise gives classic_4.
        switch (WorkoutProgress.getInstance(activity).mode) {
            case 1:
                PageTracker.trackScreen(getActivity(), "运动界面:abs_" + WorkoutProgress.getInstance(activity).index);
                break;
            default:
                PageTracker.trackScreen(getActivity(), "运动界面:classic_" + WorkoutProgress.getInstance(activity).index);
                break;
        }

        // Must be assigned before setupTexts runs, because setupTexts attaches the root click
        // listener to this field.
        rootView = layoutInflater.inflate(R.layout.fragment_task, null);

        // Both inherited ad fields are set before loadAd is called at the end.
        adUnitId = CountdownClock.getAdUnitId();
        adPrepared = true;

        bindViews(rootView);
        setupCountdown();
        setupTexts();
        startTimer();
        loadAd(activity, rootView);
        return rootView;
    }

    private void bindViews(View view) {
        roundText = view.findViewById(R.id.frag_round_text);
        taskText = view.findViewById(R.id.frag_task_text);
        muscleImage = view.findViewById(R.id.muscle);
        actionImage = view.findViewById(R.id.action_image);
        countLayout = view.findViewById(R.id.count_view);
        muteIcon = view.findViewById(R.id.close_setting_btn);
        soundIcon = view.findViewById(R.id.sports_setting_btn);
        videoButton = view.findViewById(R.id.btn_video);
        titleText = view.findViewById(R.id.frag_task_title);
    }

    private void setupCountdown() {
        int originalWorkoutTextColor;

        float density = this.activity.getResources().getDisplayMetrics().density;
        // Usable height is the screen height minus 75 dp; e.g. 1920 px at density 3 gives 1695.
        int screenHeight = this.activity.getResources().getDisplayMetrics().heightPixels - (int) (density * 75.0F);

        ViewGroup.LayoutParams params = muscleImage.getLayoutParams();
        // The muscle image is a square with sides of 1.5/13 of the usable height; 1695 gives 195
        // px.
        int imageSize = (int) (screenHeight * 1.5F / 13.0f);
        params.width = imageSize;
        params.height = imageSize;
        muscleImage.setLayoutParams(params);

        ViewGroup.LayoutParams actionParams = actionImage.getLayoutParams();
        // The action image takes 4.5/13 of the usable height at a 480:420 width-to-height ratio;
        // 1695 gives 586 by 669.
        actionParams.height = (int) (screenHeight * 4.5F / 13.0f);
        actionParams.width = (int) (480 * actionParams.height / 420.0f);
        actionImage.setLayoutParams(actionParams);

        int workoutTextColor = getResources().getColor(R.color.common_text);
        originalWorkoutTextColor = workoutTextColor;

        // Inside the try the colour switches to abs_text and the muscle image is shown.
        // originalWorkoutTextColor records whichever colour was reached, so an OutOfMemoryError
        // thrown by the animator constructor leaves the countdown in common_text.
        try {
            actionAnimator = new ActionAnimator(this.activity, actionImage);
            int workoutMode = WorkoutProgress.getInstance(activity).mode;
            workoutTextColor = getResources().getColor(R.color.abs_text);
            originalWorkoutTextColor = workoutTextColor;
            muscleImage.setVisibility(View.VISIBLE);
            // The index is used directly as an array and list position, so it must lie within both
            // muscleImages and actionInfos.
            muscleImage.setImageResource(ActionResources.muscleImages[WorkoutProgress.getInstance(activity).index]);
            actionAnimator.setActionInfo((ActionInfo) ActionResources.actionInfos.get(WorkoutProgress.getInstance(activity).index));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // Text paddings are 1/15 of the muscle image size; 195 gives 13 px.
        roundText.setPadding(0, (int) (imageSize / 15.0f), 0, 0);
        taskText.setPadding(0, 0, 0, (int) (imageSize / 15.0f));
        titleText.setPadding(0, 0, 0, (int) (imageSize / 15.0f));

        // The countdown is sized from 3/12 of the usable height (423 for 1695).
        exerciseData = new CountdownView(this.activity, (int) (screenHeight * 3.0F / 12.0f), originalWorkoutTextColor);
        exerciseData.setCountChangeListener(new TaskCountChangeListener(this));
        exerciseData.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        countLayout.addView(exerciseData);
        exerciseData.setSpeed(WorkoutProgress.getInstance(activity).duration);
        // Remaining is duration minus elapsed, so reopening after 12 of 30 units shows 18.
        exerciseData.setRemaining(WorkoutProgress.getInstance(activity).duration - WorkoutProgress.getInstance(activity).elapsed);
    }

    private void setupTexts() {
        String language = getResources().getConfiguration().locale.getLanguage();
        // FontManager's regular typeface is applied unless the locale language is one of the six
        // listed codes.
        if (!language.equals("pl") && !language.equals("uk") && !language.equals("tr") && !language.equals("el") && !language.equals("hr") && !language.equals("sr")) {
            roundText.setTypeface(FontManager.getInstance().getTypeface(activity));
            taskText.setTypeface(FontManager.getInstance().getTypeface(activity));
        }
        // The round is shown one-based, and the round total comes from the task_round preference,
        // which defaults to 1; round 0 with 3 stored passes "1" and 3 to round_tip.
        roundText.setText(getString(R.string.round_tip, "" + (WorkoutProgress.getInstance(activity).round + 1), PreferenceHelper.getInt(activity, "task_round", 1)));

        // Mode 1 puts the "n/total" counter in the title and the bare name in the task text. Other
        // modes put "n/total name" in the task text and leave the title as inflated. The index is
        // not clamped here, so it must be within the name array.
        switch (WorkoutProgress.getInstance(activity).mode) {
            case 1:
                titleText.setText((WorkoutProgress.getInstance(activity).index + 1) + "/" + String.valueOf(WorkoutProgress.getInstance(activity).total));
                String[] abNames = getResources().getStringArray(R.array.abs);
                taskText.setText(abNames[WorkoutProgress.getInstance(activity).index]);
                break;
            default:
                String[] classicNames = getResources().getStringArray(R.array.classic);
                taskText.setText((WorkoutProgress.getInstance(activity).index + 1) + "/" + String.valueOf(WorkoutProgress.getInstance(activity).total) + " " + classicNames[WorkoutProgress.getInstance(activity).index]);
                break;
        }


        rootView.setOnClickListener(new TaskRootClickListener(this));

        // Exactly one of the mute and sound icons is visible. Because MUTE_ON defaults to false,
        // the sound icon shows when the preference is absent.
        if (PreferenceHelper.getBoolean(activity, "MUTE_ON", false)) {
            muteIcon.setVisibility(View.VISIBLE);
            soundIcon.setVisibility(View.GONE);
        } else {
            muteIcon.setVisibility(View.GONE);
            soundIcon.setVisibility(View.VISIBLE);
        }
        videoButton.setOnClickListener(new TaskVideoClickListener(this));
    }

    /**
     * Pauses this screen: it sets the paused flag, notifies MainActivity and freezes the
     * animation; onTick reverses each step.
     */
    public void recycleBitmap() {
        paused = true;
        ((MainActivity) activity).setWorkoutPaused(true);
        if (actionAnimator != null) {
            actionAnimator.setPaused(true);
        }
    }

    /**
     * Resumes after recycleBitmap. It re-reads remaining time from WorkoutProgress before
     * restarting the timer, then unfreezes the animation.
     */
    @Override
    public void onTick() {
        paused = false;
        ((MainActivity) activity).setWorkoutPaused(false);
        if (exerciseData != null) {
            exerciseData.setRemaining(WorkoutProgress.getInstance(activity).duration - WorkoutProgress.getInstance(activity).elapsed);
        }
        startTimer();
        if (actionAnimator != null) {
            actionAnimator.setPaused(false);
        }
    }

    @Override
    public void onDestroy() {
        // The countdown view is removed and the animator released before super.onDestroy; the null
        // checks cover views or an animator that were never created.
        if (countLayout != null) {
            countLayout.removeAllViews();
        }
        if (actionAnimator != null) {
            actionAnimator.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (actionAnimator != null) {
            actionAnimator.setPaused(false);
        }
    }

    @Override
    public void onPause() {
        // Freezes the animation while the fragment is out of the foreground; onResume restarts it.
        super.onPause();
        if (actionAnimator != null) {
            actionAnimator.setPaused(true);
        }
    }
}
