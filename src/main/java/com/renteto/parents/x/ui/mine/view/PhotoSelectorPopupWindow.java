/*
 * A popup that spans the full width, is as tall as its content, and offers take photo, pick from
 * album and cancel. The choices go to the callback given at construction. ButterKnife binds the
 * three clicks once the content view exists, and onClick runs the matching callback and then
 * dismisses the window. Showing the popup dims the activity to half alpha, and the dismiss
 * listener set in otherAttrs restores it, so the dim lasts exactly as long as the window.
 */
package com.renteto.parents.x.ui.mine.view;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow2;

public class PhotoSelectorPopupWindow extends BasePopupWindow2 {
    private PhotoSelectorCallback callback;

    public PhotoSelectorPopupWindow(Activity activity, PhotoSelectorCallback callback) {
        super(activity);
        this.callback = callback;
    }


    @Override
    protected int getWindowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_photo_selector;
    }


    @Override
    protected void onViewCreated(View contentView) {
        // This bind routes the takePhoto, fromAlbum and cancel clicks to onClick through the
        // generated binder.
        ButterKnife.bind(this, contentView);
    }

    @Override
    protected void otherAttrs() {
        // Keeps the base attributes, then adds the slide animation and the listener that undoes
        // the background dim on any dismissal.
        super.otherAttrs();
        setAnimationStyle(R.style.PhotoSelectorPopupWindowAnimStyle);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils2.resetBackgroundAlpha(baseActivity);
            }
        });
    }



    @OnClick({R.id.takePhoto, R.id.fromAlbum, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.takePhoto://点击照相
                // The callback runs before dismiss, so it fires while the popup is still showing.
                callback.takePhoto();
                dismiss();
                break;

            case R.id.fromAlbum://点击相册
                callback.chooseFromAlbum();
                dismiss();
                break;
            // Cancel only dismisses, and the callback is not told.
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The background is dimmed before the window shows, and the dismiss listener resets it,
        // whether a choice or some other event closed the popup.
        ScreenUtils2.setBackgroundAlpha(baseActivity, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }


    public interface PhotoSelectorCallback {
        public void takePhoto();

        public void chooseFromAlbum();
    }
}
