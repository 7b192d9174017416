/*
 * Popup holding a NumberPanel keypad, sized to full width and content height through the
 * BasePopupWindow2 hooks and bound to its content view when onViewCreated runs.
 */
package com.renteto.parents.x.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.x.R;

import butterknife.Bind;
import butterknife.ButterKnife;

public class NumberPopupWindow extends BasePopupWindow2{
    @Bind(R.id.numberPanel)
    NumberPanel numberPanel;

    protected NumberPopupWindow() {
        super(null);
    }

    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_number;
    }

    @Override
    protected void onViewCreated(View mMenuView) {
        // numberPanel stays null until this binding runs.
        ButterKnife.bind(this, mMenuView);
    }

    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        this.setAnimationStyle(R.style.PhotoSelectorPopupWindowAnimStyle);/* 设置弹出窗口的动画效果 */
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The gravity argument is ignored: the popup is always anchored to the bottom, and x and y
        // are passed through unchanged.
        super.showAtLocation(parent, Gravity.BOTTOM, x, y);
    }
}
