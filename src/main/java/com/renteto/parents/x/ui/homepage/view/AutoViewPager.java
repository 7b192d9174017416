/*
 * A ViewPager that reports a press and release with almost no travel as a single tap to an
 * optional listener, and stops enclosing views from taking over its touch gestures. onTouchEvent
 * stores the down point, measures the up point against it and calls onSingleTouch, which forwards
 * to the listener when one is set. All events still reach ViewPager's own handling afterwards.
 */
package com.renteto.parents.x.ui.homepage.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class AutoViewPager extends ViewPager {

    /**
     * Holds the last ACTION_DOWN position and is read on ACTION_UP; each new down overwrites it.
     */
    PointF downPoint = new PointF();

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = ev.getX();
                downPoint.y = ev.getY();
                // With more than one child page the direct parent is told not to intercept, so
                // swipes stay with the pager; with one child it may still scroll.
                if(getChildCount()>1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(getChildCount()>1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                float length = PointF.length(ev.getX() - downPoint.x, ev.getY() - downPoint.y);
                // Travel under 5 pixels counts as a tap, e.g. down (10,10), up (12,13) gives 3.6;
                // super still sees that ACTION_UP so any drag in progress ends.
                if (length < 5) {
                    onSingleTouch(this);
                    return super.onTouchEvent(ev);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void onSingleTouch(View v) {
        if (onSingleTouchListener != null) {
            onSingleTouchListener.onSingleTouch2(v);
        }
    }

    OnSingleTouchListener onSingleTouchListener;

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    public interface OnSingleTouchListener {
        void onSingleTouch2(View v);
    }


    /**
     * Optional outer container, separate from getParent(); when it is set, it is asked not to
     * intercept on every dispatched and intercepted event, whatever the child count.
     */
    private ViewGroup parent;
    public void setNestedpParent(ViewGroup group) {
        this.parent=group;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(parent!=null){
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(parent!=null){
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
