/*
 * Shows the rest screen between exercises: a frame animation of the current task, a countdown
 * view, progress dots, calories and an optional banner ad, with a body-weight prompt when no
 * weight is set. onCreateView binds the views, builds the content from stored preferences (current
 * task, task total, counts) and starts the base class timer. updateContent and startRest resume or
 * pause the timer flag and the animation together. Listeners and runnables in this package reach
 * back into its package-private fields.
 */
package com.dralavia.abdominalexercise.frag;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dralavia.abdominalexercise.ExerciseActivity;
import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.ads.BannerAds;
import com.dralavia.abdominalexercise.ads.InterstitialAds;
import com.dralavia.abdominalexercise.dialog.weightsetdialog.WeightDialogHelper;
import com.dralavia.abdominalexercise.model.ActionFrames;
import com.dralavia.abdominalexercise.utils.ActionFrameRepository;
import com.dralavia.abdominalexercise.utils.ActionFramesLoader;
import com.dralavia.abdominalexercise.utils.ActionPlayer;
import com.dralavia.abdominalexercise.utils.CalorieUtils;
import com.dralavia.abdominalexercise.view.CountView;

import unnamed.AppPrefs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

public class RestFragment extends TimerFragment {
    CardView adCard;
    private ImageView actionImage;
    private ImageView backgroundImage;
    private TextView calorieText;
    private LinearLayout counterContainer;
    private LinearLayout dotsContainer;
    private LinearLayout infoLayout;
    /**
     * Animation for the current task; it stays null if frame loading ran out of memory, so every
     * use checks for null.
     */
    private com.dralavia.abdominalexercise.utils.ActionPlayer framePlayer;
    private Button nextButton;
    private ProgressBar progressBar;
    /**
     * Read directly by WeightDialogRunnable, together with contentLayout2, through package access.
     */
    LinearLayout bottomLayout;
    LinearLayout contentLayout2;
    private View rootView;
    private TextView taskCountText;

    /**
     * With weight already set, only withBanner true changes anything: it adjusts the ads and
     * switches contentLayout2 to horizontal. With weight unset, each call posts its own
     * WeightDialogRunnable to bottomLayout, so the dialog check runs after the current layout
     * pass.
     */
    void checkWeightDialog(boolean withBanner) {
        if (!isAdded()) {
            return;
        }
        boolean weightSet = WeightDialogHelper.isWeightSet(getActivity());
        if (weightSet) {
            if (withBanner) {
                BannerAds.getInstance().applyCenterCropToAds();
                contentLayout2.setOrientation(LinearLayout.HORIZONTAL);
                return;
            }
            return;
        }
        bottomLayout.post(new WeightDialogRunnable(this));
    }

    /**
     * Builds the screen from preferences in this order: background, task index, animation, count
     * view, dots, calories, ads, listeners and the weight check.
     */
    private void initRestContent() {
        try {
            // Glide loads the background with centre crop and uses the main_3 colour as
            // placeholder and error image; an OutOfMemoryError falls back to painting that colour
            // directly.
            RequestBuilder<Drawable> k = Glide.with(activity).load(R.drawable.bg);
            k.centerCrop();
            k.placeholder(R.color.main_3);
            k.error(R.color.main_3);
            k.dontAnimate();
            k.into(backgroundImage);
        } catch (OutOfMemoryError e) {
            this.backgroundImage.setBackgroundColor(getResources().getColor(R.color.main_3));
            e.printStackTrace();
        }
        int workoutType = AppPrefs.getCurrentType(this.activity);
        int currentTask = AppPrefs.getInt2(this.activity, "current_task", 0);
        String[] names = ActionFrameRepository.getActionNames(this.activity, workoutType);
        // Without a name list for this workout type, the rest of setup is skipped: no animation,
        // count view, dots or listeners are created.
        if (names == null) {
            return;
        }
        // Clamps a stale index into range and writes it back; for example, a stored 12 with 10
        // names becomes 9.
        if (currentTask >= names.length) {
            currentTask = names.length - 1;
            AppPrefs.setInt(this.activity, "current_task", currentTask);
        }
        // The interstitial is requested only on the last task and only once per session, because
        // the session flag set here stops later rests from requesting it again.
        if (!unnamed.WorkoutSession.getSession(this.activity).lastTaskAdShown && currentTask == names.length - 1) {
            InterstitialAds.getInstance().loadAd(this.activity, new RestEmptyAdListener(this));
            unnamed.WorkoutSession.getSession(this.activity).lastTaskAdShown = true;
        }
        String actionName = names[currentTask];

        float density = this.activity.getResources().getDisplayMetrics().density;
        int actionIconHeight = this.activity.getResources().getDisplayMetrics().heightPixels;
        int screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;

        ViewGroup.LayoutParams layoutParams = this.actionImage.getLayoutParams();
        // Height comes from the cover-size dimension and width is 1.41 times it, the same ratio
        // ActionResizeRunnable uses on the task screen.
        layoutParams.height = (int) getResources().getDimension(R.dimen.exercise_task_cover_size);
        layoutParams.width = (int) (layoutParams.height * 1.41d);
        this.actionImage.setLayoutParams(layoutParams);
        try {
            ActionFrames frames = ActionFramesLoader.loadActionFrames(this.activity, workoutType, currentTask);
            // The player draws frames at the cover size set just above.
            this.framePlayer = new ActionPlayer(this.activity, this.actionImage, frames, layoutParams.width, layoutParams.height, "rest");
            this.framePlayer.start();
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
        }

        // Example: a 1080 px wide screen gives 1080 * 3.5 / 12 = 315, which is multiplied by the
        // width_count dimension in pixels and truncated to an int.
        int countViewSize = (int) (((screenWidth * 3.5f) / 12.0f) * activity.getResources().getDimension(R.dimen.width_count));

        // Create countdown/count view (CountView)
        contentView = new CountView(activity, countViewSize);
        contentView.setTextColor(R.color.red_1);
        // CountChangeListener is notified of this view's count changes and holds a reference back
        // to this fragment.
        contentView.setCountChangeListener(new CountChangeListener(this));
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        counterContainer.addView(contentView);

        // Elapsed seconds are total minus remaining; for example, 30 total and 12 left gives 18,
        // and with nothing stored for left_counts the view starts at the full 30.
        int totalCounts = AppPrefs.getInt2(activity, "total_counts", 30);
        contentView.setSpeed(totalCounts);
        contentView.setElapsedSeconds(totalCounts - AppPrefs.getInt2(activity, "left_counts", 0));

        // The container is made square at the count view's size.
        counterContainer.getLayoutParams().width = countViewSize;
        counterContainer.getLayoutParams().height = countViewSize;

        int taskTotal = AppPrefs.getInt2(activity, "current_total_task", 9);
        // Shows the one-based position over the total, then the action name; for example, index 2
        // with 9 tasks shows 3/9 followed by the name.
        taskCountText.setText((currentTask + 1) + "/" + String.valueOf(taskTotal) + " " + actionName);

        setupProgressDots();

        // The stored remaining exercise time is scaled by 1000 before the calorie calculation, and
        // the result is rounded to a whole number for display.
        this.calorieText.setText("" + Math.round(CalorieUtils.calculateCalories(getActivity(), AppPrefs.getTotalLeftExerciseTime(getActivity()) * 1000L)));
        // The card is shown only when a cached banner could be displayed; the weight check with
        // withBanner true then rearranges the layout if weight is already set.
        boolean adDisplayed = BannerAds.getInstance().showCachedAd(this.activity, this.adCard);
        if (adDisplayed) {
            this.adCard.setVisibility(View.VISIBLE);
            checkWeightDialog(true);
        }
        BannerAds.getInstance().setReadyListener(new InterstitialAdListener(this));
        this.nextButton.setOnClickListener(new SkipClickListener(this));

        this.bottomLayout.setOnClickListener(new RestBottomClickListener(this));
        // Runs whether or not an ad was shown, so a missing weight still triggers the dialog
        // check.
        checkWeightDialog(false);
    }

    /**
     * The progress bar uses 100 units per task, so task 2 of 9 gives 200 of 900. Up to 20 tasks
     * each get one dot view across the screen width; more than 20 get only a background colour.
     */
    private void setupProgressDots() {
        int i = 0;
        int count = AppPrefs.getInt2(this.activity, "current_task", 0);
        int total = AppPrefs.getInt2(this.activity, "current_total_task", 9);
        this.progressBar.setMax(total * 100);
        this.progressBar.setProgress(count * 100);
        if (total <= 20) {
            // Each dot gets an equal integer share of the screen width and the last one takes the
            // remainder; for example, 1000 px over 3 dots gives 333, 333 and 334.
            int i2 = (int) ((float) getResources().getDisplayMetrics().widthPixels / total);
            while (i < total) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View v = inflater.inflate(R.layout.dot_item, null);
                if (i == 0) {
                    // The first dot hides its left_view; a height of -1 is MATCH_PARENT.
                    v.setLayoutParams(new ViewGroup.LayoutParams(i2, -1));
                    v.findViewById(R.id.left_view).setVisibility(View.GONE);
                } else if (i == total - 1) {
                    v.setLayoutParams(new ViewGroup.LayoutParams((getResources().getDisplayMetrics().widthPixels - (i * i2)), -1));
                } else {
                    v.setLayoutParams(new ViewGroup.LayoutParams(i2, -1));
                }
                this.dotsContainer.addView(v);
                i++;
            }
            return;
        }
        this.dotsContainer.setBackgroundColor(-791095080);
    }

    @Override
    public void onDestroy() {
        // contentView is cleared before its container is emptied; then the animation is released
        // and the next button's listener dropped, all before the base class teardown.
        if (counterContainer != null) {
            this.contentView = null;
            counterContainer.removeAllViews();
        }
        if (framePlayer != null) {
            framePlayer.release();
        }
        if (this.nextButton != null) {
            this.nextButton.setOnClickListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The animation pauses and resumes with the fragment's lifecycle; framePlayer may be null
        // after a failed load.
        super.onPause();
        if (this.framePlayer != null) {
            this.framePlayer.setPaused(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.framePlayer != null) {
            this.framePlayer.setPaused(false);
        }
    }

    @Override
    public void updateContent() {
        // Resumes the rest: clears paused, resyncs the count view's elapsed seconds from the
        // stored counts, restarts the timer and resumes the animation.
        this.paused = false;
        if (this.contentView != null) {
            this.contentView.setElapsedSeconds(AppPrefs.getInt2(this.activity, "total_counts", 30) - AppPrefs.getInt2(this.activity, "left_counts", 0));
        }
        startTimer();
        if (this.framePlayer != null) {
            this.framePlayer.setPaused(false);
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
    }

    public void startRest() {
        // Marks the timer paused, tells the host activity through handleRestClick(true) and
        // freezes the animation; the cast assumes the host is an ExerciseActivity.
        this.paused = true;
        ((ExerciseActivity) this.activity).handleRestClick(true);
        if (this.framePlayer != null) {
            this.framePlayer.setPaused(true);
        }
    }

    // Initialize UI fields from the layout
    private void bindViews(View rootView) {
        // Must run before initRestContent, which dereferences these fields.
        this.progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        this.dotsContainer = (LinearLayout) rootView.findViewById(R.id.process_dot_layout);
        this.calorieText = (TextView) rootView.findViewById(R.id.tv_calorie);
        this.counterContainer = (LinearLayout) rootView.findViewById(R.id.count_view);
        this.nextButton = (Button) rootView.findViewById(R.id.next);
        this.taskCountText = (TextView) rootView.findViewById(R.id.task_count);
        this.actionImage = (ImageView) rootView.findViewById(R.id.exercise_cover);
        this.adCard = (CardView) rootView.findViewById(R.id.cv_ad);
        this.infoLayout = (LinearLayout) rootView.findViewById(R.id.info_layout);
        this.bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_layout);
        this.contentLayout2 = (LinearLayout) rootView.findViewById(R.id.content_layout2);
        this.backgroundImage = (ImageView) rootView.findViewById(R.id.background);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.activity = getActivity();
        this.rootView = inflater.inflate(R.layout.fragment_rest, null);

        bindViews(this.rootView);
        initRestContent();

        // On screens 320 px tall or less, the inherited contentLayout is hidden when present.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        if (metrics.heightPixels <= 320) {
            if (this.contentLayout != null) {
                contentLayout.setVisibility(View.GONE);
            }
        }

        // The timer starts after content setup, including when setup returned early because the
        // name list was missing.
        startTimer();
        return this.rootView;
    }
}
