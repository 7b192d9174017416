/*
 * Declares a single no-argument callback for a left-swipe action.
 */
package com.renteto.parents.widget.leftswipe;

/**
 * 左滑滑动监听
 */
public interface SwipeCallback {
    void onSwipeAction();
}
