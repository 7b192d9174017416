package com.renteto.parents.x.ui.timetable.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child (the header, e.g. the calendar) scrolls away before the list
 * below it scrolls: dragging up first scrolls the layout by up to the header's height; dragging
 * down scrolls it back once the list (named by the host) is at its top. Each scroll is reported
 * with the current offset and the header height.
 */
public class ScrollableLayout extends LinearLayout {
    private final ScrollableHelper helper = new ScrollableHelper();
    private final int touchSlop;
    private ScrollListener scrollListener;
    private float lastY;
    private int maxY;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        maxY = getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
        if (getChildCount() > 1 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // The content gets the header's room as well, so it fills the layout once the header
            // has scrolled away.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - ev.getY();
                if (Math.abs(dy) > touchSlop) {
                    boolean up = dy > 0 && getScrollY() < maxY;
                    boolean down = dy < 0 && getScrollY() > 0 && helper.isTop();
                    if (up || down) {
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (lastY - ev.getY()));
                lastY = ev.getY();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, maxY)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(t, maxY);
        }
    }

    /**
     * Told the offset and the header height on each scroll. Hosts override one of the two names
     * (onScroll passes on to onScrolled).
     */
    public abstract static class ScrollListener {
        public void onScroll(int currentY, int maxY) {
            onScrolled(currentY, maxY);
        }

        public void onScrolled(int currentY, int maxY) {
        }
    }

    /**
     * Knows the screen whose list scrolls under the header, to tell whether that list is at its
     * top.
     */
    public static class ScrollableHelper {
        private DateSelectorWidget.OnDateSelectedListener container;

        public void attachHost(DateSelectorWidget.OnDateSelectedListener container) {
            this.container = container;
        }

        public void setScrollableContainer(DateSelectorWidget.OnDateSelectedListener container) {
            attachHost(container);
        }

        boolean isTop() {
            View view = container == null ? null : container.getScrollableView();
            return view == null || !view.canScrollVertically(-1);
        }
    }
}
