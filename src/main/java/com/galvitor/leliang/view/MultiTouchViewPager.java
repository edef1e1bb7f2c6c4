/*
 * ViewPager whose touch handling swallows IllegalArgumentException, such as the pointer index
 * error raised during multi-finger gestures, and then reports the event as not handled.
 */
package com.galvitor.leliang.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 多指缩放图片时 ViewPager 会抛 pointerIndex out of range，这里吞掉
 */
public class MultiTouchViewPager extends ViewPager {

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event to the child, so a zoomable image keeps receiving
            // it.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
