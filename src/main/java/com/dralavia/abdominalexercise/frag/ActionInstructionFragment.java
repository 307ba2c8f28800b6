/*
 * Shows one exercise of the current workout at a time: a frame animation, title, description, a
 * "n/total" counter and a video link that appears only when the tip has a video URL. onCreateView
 * reads the stored position and an optional item from the arguments, binds the views and calls
 * showAction. Prev and next change position, clear currentItem and call showAction again, which
 * reloads the list and replaces the ActionPlayer. Lifecycle callbacks pause, resume and release
 * that player, and a banner ad is shown in adLayout on resume and hidden on close.
 */
package com.dralavia.abdominalexercise.frag;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.ads.BannerAds;
import com.dralavia.abdominalexercise.dialog.weightsetdialog.WeightDialogHelper;
import com.dralavia.abdominalexercise.model.ActionFrames;
import com.dralavia.abdominalexercise.utils.ActionFrameRepository;
import com.dralavia.abdominalexercise.utils.ActionPlayer;
import com.dralavia.abdominalexercise.utils.CalorieCalculator;
import com.dralavia.abdominalexercise.utils.ExerciseResources;
import com.dralavia.abdominalexercise.utils.YoutubeLinks;
import com.zj.lib.guidetips.GuideTip;
import com.zj.lib.guidetips.GuideTipsManager;
import com.obrobex.firebase_analytics.EventLogger;

import java.util.ArrayList;

import unnamed.AppPrefs;
import unnamed.ActionItem;

public class ActionInstructionFragment extends BaseFragment implements View.OnClickListener {

    protected Activity activity;
    protected LinearLayout adLayout;
    private View rootView;
    private ImageView frameImage;
    private TextView titleText;
    private TextView descText;
    private ImageView nextButton, prevButton, closeButton;
    private TextView counterText, totalText;
    private TextView watchVideoText;
    private ScrollView scrollView;
    private ImageView actionImage;
    /**
     * Only one player is kept; showAction stops the old one before creating its replacement.
     */
    private ActionPlayer frameAnimator;
    /**
     * Zero-based index into exerciseList; updateButtons clamps it to the list bounds.
     */
    private int position;
    /**
     * Current workout type read from preferences; it selects which action list is loaded.
     */
    private int taskId;
    /**
     * Action id of the item on screen, used for the bottom image and the video link.
     */
    private int actionId;
    private ArrayList<ActionItem> exerciseList;
    /**
     * When non-null, showAction displays this item instead of looking one up by position.
     */
    private ActionItem currentItem;
    /**
     * Set by the host and run when the close button is pressed.
     */
    private View.OnClickListener closeListener;

    private void bindViews(View view) {
        frameImage = (ImageView) view.findViewById(R.id.frame_anim);
        titleText = (TextView) view.findViewById(R.id.action_title);
        descText = (TextView) view.findViewById(R.id.action_desc);
        counterText = (TextView) view.findViewById(R.id.degree_text);
        totalText = (TextView) view.findViewById(R.id.degree_text2);
        prevButton = (ImageView) view.findViewById(R.id.btn_prev);
        nextButton = (ImageView) view.findViewById(R.id.btn_next);
        closeButton = (ImageView) view.findViewById(R.id.btn_finish);
        watchVideoText = (TextView) view.findViewById(R.id.watch_video_tv);
        adLayout = (LinearLayout) view.findViewById(R.id.adLayout);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        actionImage = (ImageView) view.findViewById(R.id.action_image);
    }

    public static ActionInstructionFragment newInstance() {
        return new ActionInstructionFragment();
    }

    /**
     * Clamps position to 0..size-1 and shows disabled icons at either end. Example: with 5 actions
     * at position 4, next makes it 5, this clamps it back to 4, and the same action is shown
     * again. onClick calls this before showAction, so the positional lookup never sees an index
     * past the end.
     */
    private void updateButtons() {
        if (!isAdded()) {
            return;
        }
        if (position <= 0) {
            position = 0;
            prevButton.setImageResource(R.drawable.btn_prev_null);
            prevButton.setBackgroundResource(R.color.transparent);
        } else {
            prevButton.setImageResource(R.drawable.btn_prev);
        }

        if (position >= exerciseList.size() - 1) {
            position = exerciseList.size() - 1;
            nextButton.setImageResource(R.drawable.btn_next_null);
            nextButton.setBackgroundResource(R.color.transparent);
        } else {
            nextButton.setImageResource(R.drawable.btn_next);
        }
    }

    /**
     * Reloads the list on every call, so a change of the stored type is picked up on the next
     * display.
     */
    private void showAction() {
        if (!isAdded()) {
            return;
        }
        taskId = AppPrefs.getCurrentType(activity);
        exerciseList = (ArrayList) ActionFrameRepository.getActionList(activity, taskId);
        // The positional lookup happens only when no item is set. Otherwise the item read
        // in onCreateView is kept.
        if (currentItem == null) {
            if (exerciseList != null && exerciseList.get(position) != null) {
                currentItem = exerciseList.get(position);
            } else {
                return;
            }
        }
        // Frames are fetched by the item's action id, not by its position in the list.
        ActionFrames mActionFrames = ActionFrameRepository.getActionFrames(activity, currentItem.getActionId());
        if (currentItem != null) {
            actionId = currentItem.getActionId();
            // Everything below, including wiring the four click listeners, runs only when a tip
            // exists for this action.
            GuideTip tipsItem = GuideTipsManager.getInstance(activity).tipsMap.get(currentItem.getActionId());
            if (tipsItem != null) {
                // The previous player is stopped before a new one takes over frameImage.
                if (frameAnimator != null) {
                    frameAnimator.stop(false);
                }

                // The animation is sized to 276 by 242 dp, converted to pixels for this screen.
                frameAnimator = new ActionPlayer(activity, frameImage,
                        mActionFrames, WeightDialogHelper.dpToPx(getActivity(), 276.0F),
                        WeightDialogHelper.dpToPx(getActivity(), 242.0F), "exerciseinfo");
                frameAnimator.start();
                frameAnimator.setPaused(false);

                CalorieCalculator.setText(titleText, tipsItem.title);
                CalorieCalculator.setText(descText, tipsItem.description);
                // The counter is one-based: position 2 in a list of 5 shows "3" and "/5".
                CalorieCalculator.setText(counterText, (position + 1) + "");
                CalorieCalculator.setText(totalText, "/" + exerciseList.size());
                updateButtons();
                if (!TextUtils.isEmpty(tipsItem.videoUrl)) {
                    watchVideoText.setVisibility(View.VISIBLE);
                } else {
                    watchVideoText.setVisibility(View.GONE);
                }
                // Sets the underline flag on the link's paint so it is drawn underlined.
                watchVideoText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                watchVideoText.getPaint().setAntiAlias(true);
                nextButton.setOnClickListener(this);
                prevButton.setOnClickListener(this);
                closeButton.setOnClickListener(this);
                watchVideoText.setOnClickListener(this);
            }

        }
        // Runs whether or not a tip was found, and uses the actionId set just above.
        actionImage.setImageResource(ExerciseResources.imageResByLevel.get(actionId));
    }

    /**
     * Registers a listener so an ad that becomes ready later can still be shown, then tries a
     * cached ad now. adLayout is made visible only when a cached ad was actually shown.
     */
    private void loadAd() {
        if (!isAdded()) {
            return;
        }
        BannerAds.getInstance().setReadyListener(new InstructionAdListener(this));
        boolean isFBShow = BannerAds.getInstance().showCachedAd(getActivity(), adLayout);
        if(isFBShow){
            adLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the animation player when the fragment is destroyed.
        if (frameAnimator != null) {
            frameAnimator.release();
        }
        super.onDestroy();
    }

    /**
     * Position comes from the stored "current_task" value (default 0). An item passed as
     * "currItem" overrides the positional lookup in showAction.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_action_instruction, null);
        position = AppPrefs.getInt2(activity, "current_task", 0);
        currentItem = null;
        if (getArguments() != null) {
            currentItem = (ActionItem) getArguments().getSerializable("currItem");
        }
        bindViews(rootView);
        showAction();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (frameAnimator != null) {
            // Pauses the animation while the fragment is not visible.
            frameAnimator.setPaused(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An ad load is attempted on every resume, then the animation continues.
        loadAd();
        if (frameAnimator != null) {
            frameAnimator.setPaused(false);
        }
    }

    @Override
    public void onClick(View view) {
        // A click is ignored until showAction has loaded a list.
        if (exerciseList == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_prev:
                EventLogger.log(activity, "运动说明界面-点击pre");

                position--;
                // Clearing the item makes showAction look the action up by the new position.
                currentItem = null;
                updateButtons();
                showAction();
                break;
            case R.id.btn_next:
                EventLogger.log(activity, "运动说明界面-点击next");

                position++;
                currentItem = null;
                updateButtons();
                showAction();
                break;
            case R.id.btn_finish:
                EventLogger.log(activity, "运动说明界面-点击close");

                // Runs the host's close handler first, then hides the banner.
                if (closeListener != null) {
                    closeListener.onClick(view);
                }
                hideAd();
                break;
            case R.id.watch_video_tv:
                if (!isAdded()) {
                    return;
                }
                EventLogger.log(activity, "运动说明界面-点击watchvideo");

                // Opens the guide video for the action now on screen.
                YoutubeLinks.getInstance().openGuideVideo(activity, actionId);
                break;
        }

    }

    public void hideAd() {
        if (!isAdded()) {
            return;
        }
        if (this.adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Needs onCreateView to have run, since it uses activity and scrollView. It resets to the
     * stored position, clears the item so the positional lookup is used, redraws, and scrolls back
     * to the top.
     */
    public void restart() {
        loadAd();
        position = AppPrefs.getInt2(activity, "current_task", 0);
        currentItem = null;
        showAction();
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }
}
