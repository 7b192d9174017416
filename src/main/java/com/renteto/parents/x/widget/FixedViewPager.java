/*
 * ViewPager whose touch interception absorbs two exception types thrown by the base class.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FixedViewPager extends ViewPager {
    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * When the base method throws IllegalArgumentException or ArrayIndexOutOfBoundsException,
     * false is returned, so the event is not intercepted and reaches the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException ignored) {
        }
        return result;
    }
}
