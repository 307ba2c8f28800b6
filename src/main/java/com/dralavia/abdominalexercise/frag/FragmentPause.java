/*
 * Pause screen shown during a workout. It logs the page view and titles the screen with the
 * current exercise from WorkoutProgress. It shows the mute state from preferences and wires eight
 * click targets (root, back, instruction, previous, play, next, sound, video) to listener objects
 * that receive this fragment. Ad loading comes last: the base class's loadAd runs first, then a
 * native ad is tried. If that binds, the base class's adLayout is hidden, so one ad area shows.
 */
package com.dralavia.abdominalexercise.frag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.data.PreferenceHelper;
import com.dralavia.abdominalexercise.data.WorkoutProgress;
import com.dralavia.abdominalexercise.nativead.NativeAdData;
import com.dralavia.abdominalexercise.nativead.NativeAdManager;
import com.dralavia.abdominalexercise.nativeview.NativeAdBinder;
import com.dralavia.abdominalexercise.utils.CountdownClock;
import com.dralavia.abdominalexercise.utils.FontManager;
import com.dralavia.abdominalexercise.utils.PageTracker;

public class FragmentPause extends BaseFragment {
    private TextView pauseTip;
    private TextView titleText;
    private TextView rExercises;
    private TextView previousButton;
    private TextView playButton;
    private TextView nextButton;

    private TextView videoButton;

    private RelativeLayout topBar;

    /**
     * Package-private so the sound listener can swap the icon; muted holds the MUTE_ON preference
     * as read in setupViews.
     */
    ImageView soundButton;

    private View rootView;
    private ImageButton backButton;

    boolean muted;

    Activity activity;

    /**
     * Created with the fragment on the constructing thread's looper, and passed to
     * NativeAdBinder.bind.
     */
    private Handler handler = new Handler();

    /**
     * Views of the native ad block filled by loadNativeAd.
     */
    private NativeAdData nativeAd2;
    private View nativeAd1View;
    private ImageView nativeAdImage;
    private TextView nativeAdText;
    private Button nativeAdButton;

    private View bottomNativeAd;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    boolean flag = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Records this screen with PageTracker under a fixed page name before the view is built.
        PageTracker.trackPage(getActivity(), "\u6682\u505c\u754c\u9762");
        rootView = inflater.inflate(R.layout.fragment_pause, null);
        // The ad unit id and the prepared flag are set before loadAd runs at the end of this
        // method.
        adUnitId = CountdownClock.getAdUnitId();
        adPrepared = true;
        bindViews(rootView);
        setupViews();
        // Runs last because loadNativeAd uses views found in bindViews.
        loadAd(activity, rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        backButton = (ImageButton) rootView.findViewById(R.id.btn_back);
        videoButton = (TextView) rootView.findViewById(R.id.btn_video);

        titleText = (TextView) rootView.findViewById(R.id.title);
        rExercises = (TextView) rootView.findViewById(R.id.btn_instruction);
        soundButton = (ImageView) rootView.findViewById(R.id.btn_sound);
        pauseTip = (TextView) rootView.findViewById(R.id.pause_tip);

        previousButton = (TextView) rootView.findViewById(R.id.btn_previous);
        playButton = (TextView) rootView.findViewById(R.id.btn_play);
        nextButton = (TextView) rootView.findViewById(R.id.btn_next);

        topBar = (RelativeLayout) rootView.findViewById(R.id.topbar);

        nativeAd1View = rootView.findViewById(R.id.view_native_ad1);
        nativeAdImage = (ImageView) rootView.findViewById(R.id.imageview_native_ad1);
        nativeAdText = (TextView) rootView.findViewById(R.id.textview_native_ad1);
        nativeAdButton = (Button) rootView.findViewById(R.id.button_native_ad1);

        bottomNativeAd = rootView.findViewById(R.id.bottom_native_ad1);
    }

    @SuppressLint("NewApi")
    private void setupViews() {

        // setElevation exists only from API 21. Older versions skip it, and
        // @SuppressLint("NewApi") silences lint because the check is made here.
        if (Build.VERSION.SDK_INT >= 21) {
            topBar.setElevation(10);
        }

        String language = getResources().getConfiguration().locale.getLanguage();
        // Custom fonts are applied only when FontManager reports support. The tip uses the
        // secondary typeface and the other texts the default one.
        if (FontManager.getInstance().isCustomFontSupported(getActivity())) {
            titleText.setTypeface(FontManager.getInstance().getDefaultTypeface(activity));
            rExercises.setTypeface(FontManager.getInstance().getDefaultTypeface(activity));
            pauseTip.setTypeface(FontManager.getInstance().getSecondaryTypeface(activity));
            previousButton.setTypeface(FontManager.getInstance().getDefaultTypeface(activity));
            playButton.setTypeface(FontManager.getInstance().getDefaultTypeface(activity));
            nextButton.setTypeface(FontManager.getInstance().getDefaultTypeface(activity));
        }

        // Workout type 1 takes the name from the abs array and upper-cases both title and tip. Any
        // other type uses the classic array unchanged. currentIndex must lie within the chosen
        // array, so index 2 shows the third name.
        switch (WorkoutProgress.getInstance(activity).workoutType) {
            case 1:// ab
                titleText.setText(getResources().getStringArray(R.array.abs)[WorkoutProgress
                        .getInstance(activity).currentIndex].toUpperCase());
                pauseTip.setText(pauseTip.getText().toString().toUpperCase());
                break;
            default:
                titleText.setText(getResources().getStringArray(R.array.classic)[WorkoutProgress
                        .getInstance(activity).currentIndex]);
                break;
        }

        // Defaults to false, showing the sound-on icon, when the preference has never been saved.
        muted = PreferenceHelper.getBoolean(activity, "MUTE_ON", false);
        if (muted) {

            soundButton.setImageResource(R.drawable.button_sound_off);
        } else {
            soundButton.setImageResource(R.drawable.button_sound_on);
        }

        if (rootView != null) {
            // The whole pause screen is clickable, not just its buttons.
            rootView.setOnClickListener(new PauseRootClickListener(this));
        }

        backButton.setOnClickListener(new PauseBackClickListener(this));

        rExercises.setOnClickListener(new PauseInstructionClickListener(this));

        previousButton.setOnClickListener(new PausePreviousClickListener(this));

        playButton.setOnClickListener(new PausePlayClickListener(this));

        nextButton.setOnClickListener(new PauseNextClickListener(this));

        soundButton.setOnClickListener(new PauseSoundClickListener(this));

        videoButton.setOnClickListener(new PauseVideoClickListener(this));

        // Hidden at the start; loadNativeAd hides the native container itself before deciding
        // whether to show an ad.
        nativeAdText.setVisibility(View.GONE);
        nativeAdButton.setVisibility(View.GONE);
        bottomNativeAd.setVisibility(View.GONE);
    }

    /**
     * Hides the container first, so every early return leaves no native ad showing. The ad is
     * skipped when the remove_ads preference is true, adType is 2 or CountdownClock.canShowAds is
     * false. Otherwise an ad is taken from NativeAdManager and must pass NativeAdBinder.isValid.
     */
    private void loadNativeAd() {
        nativeAd1View.setVisibility(View.GONE);
        Log.v("FragmentPause", "load native ads start");
        if (PreferenceHelper.getBoolean(activity, "remove_ads", false) || adType == 2
                || !CountdownClock.canShowAds(activity)) {
            Log.v("FragmentPause", "check ads condition failed");
            return;
        }
        nativeAd2 = NativeAdManager.getInstance().getNativeAd(activity);
        Log.v("FragmentPause", "check native ad1 data is null:" + (nativeAd2 == null));
        if (!NativeAdBinder.isValid(nativeAd2)) {
            return;
        }
        final com.facebook.ads.n nativeAdInstance = nativeAd2.ad;

        // Width given to the ad is the full screen width minus 8 dp on each side. For example,
        // 1080 px at density 3.0 gives a margin of 24 px and a width of 1032.
        int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        float margin = Resources.getSystem().getDisplayMetrics().density * 8.0F;

        // Only a successful bind continues. On failure the base class's ad layout stays as loadAd
        // left it.
        if (!NativeAdBinder.bind(activity, (int) (widthPixels - margin - margin),
                nativeAdInstance.e().a(), nativeAdInstance, nativeAd1View, nativeAdImage, nativeAdButton, nativeAdText, handler)) {
            return;
        }
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadAd(Activity activity, View rv) {
        super.loadAd(activity, rv);
        this.loadNativeAd();
    }

}
