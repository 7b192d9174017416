/*
 * Bottom popup for entering a six-digit password: a NumberPanel keypad feeds a SixPasswordPanel
 * display, a completed entry goes to the stored PasswordOkListener, and a forgotten-password link
 * calls a ForgetPasswordListener. Binding happens in onViewCreated, which must run before
 * showAtLocation or resetPassword because both use numberPanel. Every show and every dismiss
 * clears the entry, so each opening starts empty.
 */
package com.renteto.parents.x.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renteto.parents.x.R;

import butterknife.Bind;
import butterknife.ButterKnife;

public class PasswordBoxPopupWindow extends BasePopupWindow2 {
    @Bind(R.id.sixPasswordPanel)
    SixPasswordPanel sixPasswordPanel;
    @Bind(R.id.numberPanel)
    NumberPanel numberPanel;
    @Bind(R.id.forgetPassword)
    TextView forgetPassword;
    private NumberPanel.PasswordOkListener passwordOkListener;
    private ForgetPasswordListener forgetListener;

    protected PasswordBoxPopupWindow() {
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
        return R.layout.popupwindow_password_box;
    }

    @Override
    protected void onViewCreated(View mMenuView) {
        ButterKnife.bind(this, mMenuView);
        // Links the keypad to the display so each key press is reflected in the display.
        numberPanel.attachSixPasswordPane(sixPasswordPanel);
        forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(forgetListener!=null)
                    forgetListener.onForgetPassword();
            }
        });
    }

    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing on dismiss means a half-typed entry is not seen on the next show.
                resetPassword();
            }
        });
        this.setAnimationStyle(R.style.PhotoSelectorPopupWindowAnimStyle);/* 设置弹出窗口的动画效果 */
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The delegate is re-read from the field on each show, so it uses whatever listener is
        // stored at that moment; the gravity argument is replaced by BOTTOM.
        numberPanel.setPasswordOkDelegate(passwordOkListener);
        numberPanel.clearBits();
        super.showAtLocation(parent, Gravity.BOTTOM, x, y);
    }

    public void resetPassword(){
        numberPanel.clearBits();
    }

    public interface ForgetPasswordListener{
        void onForgetPassword();
    }
}
