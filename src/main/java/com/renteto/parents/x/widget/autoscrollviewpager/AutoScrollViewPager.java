/*
 * Turns the pages itself by posting one Runnable on the main-thread Handler. Each run moves one
 * page and posts itself again while the running flag is set. startAutoScroll and stopAutoScroll
 * set the flag and manage the pending post. Detaching from the window cancels the post but keeps
 * the flag, so attaching again resumes scrolling.
 */
package com.renteto.parents.x.widget.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that turns its pages by itself every interval ms, forwards (direction 1) or
 * backwards (direction 0), wrapping at the ends.
 */
public class AutoScrollViewPager extends ViewPager {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Milliseconds between turns. It is held as a long, but the setter and startAutoScroll() use
     * int.
     */
    private long interval = 3000;
    private int direction = RIGHT;
    /**
     * Stays true across detach and attach, which is how onAttachedToWindow knows whether to
     * resume.
     */
    private boolean running;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void startAutoScroll() {
        startAutoScroll((int) interval);
    }

    public void startAutoScroll(int delay) {
        running = true;
        // Any pending turn is removed first, so repeated starts never queue two turns.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, delay);
    }

    public void stopAutoScroll() {
        running = false;
        handler.removeCallbacks(turn);
    }

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            // With no adapter or a single page there is nothing to turn, but the timer keeps
            // running so pages added later start turning.
            if (count > 1) {
                // Any direction other than LEFT counts as forward. Example: with 5 pages on page 4
                // moving forward, next is 5, which wraps to 0. On page 0 moving LEFT, next is -1,
                // which wraps to 4.
                int next = getCurrentItem() + (direction == LEFT ? -1 : 1);
                if (next < 0) next = count - 1;
                if (next >= count) next = 0;
                setCurrentItem(next, true);
            }
            // The turn is rescheduled only while running, so stopAutoScroll ends the cycle even if
            // a turn is already executing.
            if (running) handler.postDelayed(this, interval);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This restarts with a full interval as the delay, not the time that was left.
        if (running) startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending turn is cancelled so the Handler does not keep posting to a view that is off
        // screen.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
