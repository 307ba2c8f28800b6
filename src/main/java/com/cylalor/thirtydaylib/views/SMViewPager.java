/*
 * ViewPager whose swiping can be switched off with setNoScroll. When swiping is off, it neither
 * intercepts nor handles touches, so those touches still reach the child views.
 */
package com.cylalor.thirtydaylib.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 使用说明: 可以设置使Viewpager不可以滑动
 */
public class SMViewPager extends ViewPager {
    private boolean noScroll = false;

    public SMViewPager( Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent( MotionEvent ev) {
        try {
            // Returning false leaves the touch to the child views or to the parent.
            if (noScroll)
                return false;
            else
                return super.onTouchEvent(ev);
        }catch(IllegalArgumentException e){
            // An IllegalArgumentException from ViewPager's touch handling is printed, and the
            // event is reported as not handled instead of crashing.
            e.printStackTrace();
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onInterceptTouchEvent( MotionEvent ev) {
        try {
            if (noScroll)
                return false;
            else
                return super.onInterceptTouchEvent(ev);
        }catch(IllegalArgumentException e){
            e.printStackTrace();
            return false;
        }
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
