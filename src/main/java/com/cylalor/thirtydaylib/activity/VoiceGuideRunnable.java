/*
 * Speaks the announcement for the current workout step as a series of text-to-speech calls. The
 * order is: an intro phrase, the count, the seconds word when the key is "s", and the exercise
 * name. When enabled is set, half the count and "each side" follow. Only the intro call passes
 * true as the last argument, and every later part passes false.
 */
package com.cylalor.thirtydaylib.activity;

import android.text.TextUtils;

import com.zj.lib.tts.TtsManager;
import com.cylalor.thirtydaylib.R;

import unnamed.ActionItem;
import unnamed.SettingsData;

class VoiceGuideRunnable implements Runnable {
  final DoActionsActivity activity;
  VoiceGuideRunnable(DoActionsActivity a) {
    super();
    this.activity = a;
  }

  @Override
  public void run() {
    // play voice guide
    if (activity.actions == null
            || activity.currentIndex > activity.actions.size() - 1) {
      return;
    }
    ActionItem action = (ActionItem) activity.actions.get(activity.currentIndex);
    SettingsData actionInfo = (SettingsData) activity.actionInfoMap.get(action.actionId);
    // Stops without speaking when the step or its info is missing.
    if (action == null || actionInfo == null)
      return;
    TtsManager.getInstance().speak(
            activity.getApplicationContext(),
            activity.toLowerSafe(activity.getString(R.string.td_do_the_exercise)), true);
    TtsManager.getInstance().speak(
            activity.getApplicationContext(),
            activity.toLowerSafe("" + action.count),
            false);

    if (TextUtils.equals(actionInfo.key, "s")) {
      TtsManager.getInstance().speak(
              activity.getApplicationContext(),
              activity.toLowerSafe(activity.getString(R.string.td_seconds)), false);
    }

    TtsManager.getInstance().speak(
            activity.getApplicationContext(),
            activity.toLowerSafe(actionInfo.name), false);

    if (actionInfo.enabled) {
      // Integer division: a count of 11 announces 5 per side.
      TtsManager.getInstance().speak(
              activity.getApplicationContext(),
              activity.toLowerSafe( ""+action.count/2), false);
      TtsManager.getInstance().speak(
              activity.getApplicationContext(),
              activity.toLowerSafe(activity.getString(R.string.td_each_side)), false);
    }
  }
}
