/*
 * Shows the rest screen between exercises. It reads the shared WorkoutProgress singleton (mode,
 * index, total, duration, elapsed) to name the upcoming exercise, size the images from the screen
 * height, start the action animation and build a CountdownView inside count_view. onCreateView
 * binds the views, configures them, loads the ad and then starts the inherited timer once the
 * countdown view exists. recycleBitmap and onTick form a pause/resume pair that also notifies
 * MainActivity. onPause, onResume and onDestroy keep the animator in step with the fragment
 * lifecycle.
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

public class FragmentRest extends FragmentCountdown {
    private TextView restTipText;
    private TextView taskText;
    private ImageView muscleImage;
    private ImageView actionImage;
    private LinearLayout countLayout;
    private ImageView muteIcon;
    private ImageView soundIcon;
    private TextView videoButton;
    /**
     * Kept as a field because setupViews attaches the root click listener to it, so it must be
     * assigned before setupViews runs.
     */
    private View rootView;
    /**
     * Stays null if its construction throws OutOfMemoryError in setupViews, which is why every
     * later use checks it for null.
     */
    private ActionAnimator actionAnimator;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PageTracker.trackScreen(getActivity(), "休息界面");
        rootView = layoutInflater.inflate(R.layout.fragment_rest, null);

        // Both inherited ad fields are set before loadAd is called below.
        adUnitId = CountdownClock.getAdUnitId();
        adPrepared = true;

        bindViews(rootView);
        setupViews();
        loadAd(activity, rootView);
        startTimer();
        return rootView;
    }

    private void bindViews(View view) {
        restTipText = view.findViewById(R.id.rest_tip);
        taskText = view.findViewById(R.id.frag_task_text);
        muscleImage = view.findViewById(R.id.muscle);
        actionImage = view.findViewById(R.id.action_image);
        countLayout = view.findViewById(R.id.count_view);
        muteIcon = view.findViewById(R.id.close_setting_btn);
        soundIcon = view.findViewById(R.id.sports_setting_btn);
        videoButton = view.findViewById(R.id.btn_video);
    }

    private void setupViews() {
        // FontManager typefaces are applied unless the locale language is one of the six listed
        // codes; for those languages the layout's own typeface stays.
        String language = getResources().getConfiguration().locale.getLanguage();
        if (!language.equals("pl") && !language.equals("uk") && !language.equals("tr") && !language.equals("el") && !language.equals("hr") && !language.equals("sr")) {
            restTipText.setTypeface(FontManager.getInstance().getBoldTypeface(activity));
            taskText.setTypeface(FontManager.getInstance().getTypeface(activity));
        }

        int workoutTextColor = getResources().getColor(R.color.common_text);
        String actionName;

        // Mode 1 hides both sound icons, shows the muscle image and uses the abs names and colour.
        // Every other mode shows the video button and exactly one of the mute or sound icons,
        // chosen by MUTE_ON. It also hides the muscle image but keeps its space.
        switch (WorkoutProgress.getInstance(activity).mode) {
            case 1:
                muteIcon.setVisibility(View.GONE);
                soundIcon.setVisibility(View.GONE);
                String[] abNames = getResources().getStringArray(R.array.abs);
                // Clamps the shared index to the last name and writes it back into
                // WorkoutProgress, so the image, action info and text below all use the clamped
                // value; e.g. with 10 names, index 12 becomes 9.
                if (WorkoutProgress.getInstance(activity).index >= abNames.length) {
                    WorkoutProgress.getInstance(activity).index = abNames.length - 1;
                }
                actionName = abNames[WorkoutProgress.getInstance(activity).index];
                workoutTextColor = getResources().getColor(R.color.abs_text);
                muscleImage.setVisibility(View.VISIBLE);
                break;
            default:
                videoButton.setVisibility(View.VISIBLE);
                if (PreferenceHelper.getBoolean(activity, "MUTE_ON", false)) {
                    muteIcon.setVisibility(View.VISIBLE);
                    soundIcon.setVisibility(View.GONE);
                } else {
                    muteIcon.setVisibility(View.GONE);
                    soundIcon.setVisibility(View.VISIBLE);
                }
                String[] classicNames = getResources().getStringArray(R.array.classic);
                if (WorkoutProgress.getInstance(activity).index >= classicNames.length) {
                    WorkoutProgress.getInstance(activity).index = classicNames.length - 1;
                }
                actionName = classicNames[WorkoutProgress.getInstance(activity).index];
                workoutTextColor = getResources().getColor(R.color.common_text);
                muscleImage.setVisibility(View.INVISIBLE);
                break;
        }
        // The first exercise is introduced with start_with and later ones with the_next. The
        // counter is one-based, so index 2 of total 10 reads "3/10" followed by the name.
        if (WorkoutProgress.getInstance(activity).index == 0) {
            taskText.setText(getString(R.string.start_with) + "\n" + (WorkoutProgress.getInstance(activity).index + 1) + "/" + String.valueOf(WorkoutProgress.getInstance(activity).total) + " " + actionName);
        } else {
            taskText.setText(getString(R.string.the_next) + "\n" + (WorkoutProgress.getInstance(activity).index + 1) + "/" + String.valueOf(WorkoutProgress.getInstance(activity).total) + " " + actionName);
        }

        videoButton.setOnClickListener(new RestVideoClickListener(this));
        rootView.setOnClickListener(new RestRootClickListener(this));

        // Usable height is the screen height minus 75 dp; e.g. 1920 px at density 3 gives 1920 -
        // 225 = 1695.
        float density = this.activity.getResources().getDisplayMetrics().density;
        int screenHeight = this.activity.getResources().getDisplayMetrics().heightPixels - (int) (75.0F * density);
        ViewGroup.LayoutParams params = muscleImage.getLayoutParams();
        // The muscle image is a square with sides of 1.2/13 of the usable height; 1695 gives 156
        // px.
        int imageSize = (int) (screenHeight * 1.2F / 13.0f);
        params.height = imageSize;
        params.width = imageSize;
        muscleImage.setLayoutParams(params);

        restTipText.getLayoutParams();

        ViewGroup.LayoutParams params2 = actionImage.getLayoutParams();
        // The action image takes 4.5/13 of the usable height and keeps a 480:420 width-to-height
        // ratio; 1695 gives height 586 and width 480*586/420 = 669 after truncation.
        params2.height = (int) (screenHeight * 4.5F / 13.0f);
        params2.width = (int) (480 * params2.height / 420.0f);
        actionImage.setLayoutParams(params2);

        // An OutOfMemoryError while building the animator or setting images is caught and logged,
        // so the countdown below is still built.
        try {
            actionAnimator = new ActionAnimator(this.activity, actionImage);
            int workoutMode = WorkoutProgress.getInstance(activity).mode;
            muscleImage.setImageResource(ActionResources.muscleImages[WorkoutProgress.getInstance(activity).index]);
            actionAnimator.setActionInfo((ActionInfo) ActionResources.actionInfos.get(WorkoutProgress.getInstance(activity).index));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // The countdown is sized from 3/12 of the usable height (423 for 1695) and drawn in the
        // text colour chosen for the mode.
        exerciseData = new CountdownView(this.activity, (int) (screenHeight * 3.0F / 12.0f), workoutTextColor);
        exerciseData.setCountChangeListener(new RestCountChangeListener(this));
        exerciseData.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        countLayout.addView(exerciseData);
        // Speed gets the full duration and remaining gets duration minus elapsed, so a rest
        // entered after 12 of 30 units starts at 18.
        exerciseData.setSpeed(WorkoutProgress.getInstance(activity).duration);
        exerciseData.setRemaining(WorkoutProgress.getInstance(activity).duration - WorkoutProgress.getInstance(activity).elapsed);
    }

    /**
     * Pauses this screen: it sets the inherited paused flag, tells MainActivity the workout is
     * paused and freezes the animation. onTick undoes all three.
     */
    public void recycleBitmap() {
        paused = true;
        ((MainActivity) activity).setWorkoutPaused(true);
        if (actionAnimator != null) {
            actionAnimator.setPaused(true);
        }
    }

    /**
     * Resumes after recycleBitmap. It clears paused and informs MainActivity, then refreshes the
     * remaining count from WorkoutProgress before restarting the timer, and finally unfreezes the
     * animation.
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
        // The count view is removed and the animator released before super.onDestroy. The null
        // checks cover a view that was never created and an animator that failed to build.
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
        // Freezes the animation whenever the fragment leaves the foreground; onResume restarts it.
        super.onPause();
        if (actionAnimator != null) {
            actionAnimator.setPaused(true);
        }
    }
}
