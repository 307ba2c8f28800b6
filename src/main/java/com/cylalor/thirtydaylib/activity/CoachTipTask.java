/*
 * Speaks the activity's currentSpeech and slides the coach tip text in from the left. It does
 * nothing when the enable_coach_tip preference (default true) is off or there is no speech text.
 */
package com.cylalor.thirtydaylib.activity;

import android.text.TextUtils;
import android.view.View;

import unnamed.PrefUtil;

class CoachTipTask implements Runnable {

    final DoActionsActivity activity;

    final boolean animate;

    CoachTipTask(DoActionsActivity activity, boolean animate) {
        this.activity = activity;
        this.animate = animate;
    }

    @Override
    public void run() {

        try {
            final boolean enableCoachTip = PrefUtil.getBoolean(activity, "enable_coach_tip", true);
            if (!enableCoachTip) {
                return;
            }
            if (!TextUtils.isEmpty(activity.currentSpeech)) {
                activity.speak(activity.currentSpeech, animate, false);
                activity.coachTipText.setText(activity.currentSpeech);
                activity.coachTipText.setAlpha(0);
                activity.coachTipText.setVisibility(View.VISIBLE);
                // Starting half a screen width to the left, e.g. x = -540 on a 1080-pixel-wide
                // display, the text slides to its layout position while fading in over 300 ms.
                activity.coachTipText.setX(-activity.getResources().getDisplayMetrics().widthPixels / 2.0F);
                // Clearing the listener drops any end listener left on the view's animator, such
                // as the SlideOutListener that SlideOutTask attaches.
                activity.coachTipText.animate().setListener(null).translationX(0).alpha(1).setDuration(300).start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
