/*
 * Shares one helper that makes a view inside a RelativeLayout follow the finger, or pins that view
 * to its parent's bottom-right corner. attach installs a touch listener that rewrites the view's
 * left and top margins on each ACTION_MOVE. setScreenSize must first be given non-zero sizes, or
 * every touch is ignored. snapToBottomRight swaps the margins for alignment rules on the view last
 * passed to attach. The singleton holds that view and one reused LayoutParams object.
 */
package com.zalnotra.viewutils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * FloatingDragHelper：为小窗口提供一个“可拖动 + 吸附右下角”的工具类。
 */
public class FloatingDragHelper {
    private static FloatingDragHelper instance;
    private View targetView;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private RelativeLayout.LayoutParams dragLayoutParams = null;

    public static FloatingDragHelper getInstance() {
        if (instance == null) {
            synchronized (FloatingDragHelper.class) {
                if (instance == null) {
                    instance = new FloatingDragHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Only the static reference is cleared. Instances already obtained keep working, and the next
     * getInstance builds a new one with a zero screen size.
     */
    public void release() {
        instance = null;
    }

    public void setScreenSize(int w, int h) {
        screenHeight = h;
        screenWidth = w;
    }


    public void attach(final View view) {
        this.targetView = view;
        if (targetView == null) return;
        targetView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unhandled until a screen size is known.
                if (screenWidth == 0 || screenHeight == 0) return false;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Claiming ACTION_DOWN is what lets this listener receive the following
                        // move events.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // 仅当视图完全处于屏幕范围内时才跟随手指移动
                        if (event.getRawX() - view.getWidth() / 2 >= 0
                                && event.getRawX() + view.getWidth() / 2 <= screenWidth
                                && event.getRawY() - view.getHeight() / 2 >= 0
                                && event.getRawY() + view.getHeight() / 2 <= screenHeight) {

                            if (null == dragLayoutParams) {
                                dragLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            }
                            // Zeroing the right and bottom margins of these rule-free params
                            // leaves the position set only by the left and top margins.
                            dragLayoutParams.rightMargin = 0;
                            dragLayoutParams.bottomMargin = 0;
                            // The margins are taken straight from screen coordinates, so the view
                            // lines up with the finger only when the parent starts at the screen
                            // origin.
                            dragLayoutParams.leftMargin = (int) (event.getRawX() - view.getWidth() / 2);
                            dragLayoutParams.topMargin = (int) (event.getRawY() - view.getHeight() / 2);
                            view.setLayoutParams(dragLayoutParams);
                        }
                        break;
                }
                // A move also returns false, so the event keeps going to other handlers after the
                // view is moved.
                return false;
            }
        });
    }

    /**
     * Snaps the attached view to the bottom-right corner of its parent.
     */
    public void snapToBottomRight() {
        if (targetView == null) return;
        // Fresh params drop the drag margins, so the alignment rules alone place the view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        targetView.setLayoutParams(params);
    }

}
