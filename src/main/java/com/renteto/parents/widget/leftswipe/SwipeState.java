/*
 * Lists four swipe states as plain constants with no fields or behaviour.
 */
package com.renteto.parents.widget.leftswipe;

/**
 * 滑动状态 Swiping(滑动中)，Swiped(完成)
 */
public enum SwipeState {
    LEFT_SWIPE, RELEASE_SWIPE, SWIPING, SWIPED
}
