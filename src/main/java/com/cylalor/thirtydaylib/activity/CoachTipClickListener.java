/*
 * Handles taps on the coach-tip icon of the workout screen. In debug mode a tap always turns tips
 * on, re-enables voice if it is off, resets the tip animation, moves to the next tip and
 * reschedules tips. Otherwise a tap toggles the stored enable_coach_tip preference, swaps the icon
 * to match, and logs the state it had before the tap.
 */
package com.cylalor.thirtydaylib.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.zj.lib.tts.TtsManager;
import com.cylalor.thirtydaylib.R;

import unnamed.AnalyticsLogger;
import unnamed.CategoryConstants;
import unnamed.PrefUtil;

class CoachTipClickListener implements View.OnClickListener {
  final DoActionsActivity activity;

  CoachTipClickListener(DoActionsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {

    if (CategoryConstants.debugMode) {
      if (TtsManager.getInstance().isVoiceOff(activity)) {
        TtsManager.getInstance().setVoiceOn(activity.getApplicationContext(), true);
        activity.invalidateOptionsMenu();
      }

      PrefUtil.putBoolean(activity, "enable_coach_tip", true);

      activity.coachTipImage.setImageResource(R.drawable.td_anim_coach_tip);
      activity.coachTipAnimation = (AnimationDrawable) activity.coachTipImage.getDrawable();
      activity.coachTipAnimation.selectDrawable(0);
      activity.coachTipAnimation.stop();

      // nextTip is called only when the tip list is non-empty.
      if (activity.tipTexts.size() > 0) {
        activity.currentSpeech = activity.nextTip();
      }

      // Pending delayed tasks are cancelled before tips are rescheduled, so old and new schedules
      // do not overlap.
      activity.cancelDelayedTasks();
      activity.scheduleTips(false, true);
    } else {
      // A missing preference counts as enabled, so the first tap turns tips off.
      boolean enabled = PrefUtil.getBoolean(activity, "enable_coach_tip", true);

      PrefUtil.putBoolean(activity, "enable_coach_tip", !enabled);

      if (enabled) {
        activity.coachTipImage.setImageResource(R.drawable.ic_tip_stop);
      } else {
        if (TtsManager.getInstance().isVoiceOff(activity)) {
          TtsManager.getInstance().setVoiceOn(activity.getApplicationContext(),true);
          // The options menu is rebuilt so it reflects the voice change.
          activity.invalidateOptionsMenu();
        }

        activity.coachTipImage.setImageResource(R.drawable.td_anim_coach_tip);
        activity.coachTipAnimation = (AnimationDrawable) activity.coachTipImage.getDrawable();
        // Selecting frame 0 and then stopping leaves the animation idle on its first frame.
        activity.coachTipAnimation.selectDrawable(0);
        activity.coachTipAnimation.stop();

      }

      AnalyticsLogger.logEvent(activity, "DoActionActivity", "点击教练训话", ""+enabled);
    }
  }
}
