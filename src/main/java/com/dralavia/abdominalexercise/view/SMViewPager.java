/*
 * A ViewPager whose swiping can be turned off: while noScroll is true it neither intercepts nor
 * handles touch events, so the pager stays on its current page.
 */
package com.dralavia.abdominalexercise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SMViewPager extends ViewPager {

    private boolean noScroll = false;

    public SMViewPager(Context context) {
        super(context);
    }

    public SMViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // An IllegalArgumentException from the pager's own touch handling is printed, and the
        // event is reported as not handled.
        try{
            if (noScroll)
                return false;
            else
                return super.onInterceptTouchEvent(arg0);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        try{
            if (noScroll)
                return false;
            else
                return super.onTouchEvent(arg0);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Takes effect from the next touch event.
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

}
