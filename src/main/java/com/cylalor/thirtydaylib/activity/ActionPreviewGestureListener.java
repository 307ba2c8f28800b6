/*
 * Turns horizontal flings on the action preview screen into next or previous steps on
 * ActionPreviewActivity, ignoring flings that drift too far vertically.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import unnamed.LocaleHelper;

class ActionPreviewGestureListener implements GestureDetector.OnGestureListener {

    final ActionPreviewActivity activity;

    ActionPreviewGestureListener(ActionPreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Horizontal speed threshold, compared with velocityX as GestureDetector reports it, in pixels
     * per second.
     */
    private float minFlingVelocity = 50;
    /**
     * Largest vertical drift allowed, in dp, converted to pixels on each fling.
     */
    private float maxYOffset = 100;

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture; without it GestureDetector would not go on to report
        // the fling.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(e1.getY() - e2.getY()) > LocaleHelper.dpToPx(activity, maxYOffset)) {
            return false;
        }

        // 手指向左滑动
        if (e1.getX() > e2.getX() && Math.abs(velocityX) > minFlingVelocity) {
            // Example: start at x=400, end at x=100 with velocityX -800 and under 100dp of
            // vertical travel shows the next action.
            activity.showNextAction();
        }


        // 手指向右滑动
        if (e1.getX() < e2.getX() && Math.abs(velocityX) > minFlingVelocity) {
            activity.showPrevAction();
        }


        // Returns true even when neither branch ran, such as a slow swipe.
        return true;
    }

}
