/*
 * Slides the coach tip text half a screen width to the right while fading it out over 300 ms, with
 * SlideOutListener attached. It then requests a redraw of actionLayout.
 */
package com.cylalor.thirtydaylib.activity;

class SlideOutTask implements Runnable {

    final DoActionsActivity activity;

    SlideOutTask(DoActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.coachTipText.animate().setListener(new SlideOutListener(this))
                    .translationX(activity.getResources().getDisplayMetrics().widthPixels / 2).alpha(0).setDuration(300).start();
            activity.actionLayout.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
