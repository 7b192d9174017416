/*
 * Slides a view into sight and slides it back out after three seconds with no further show call,
 * then tells a listener that the hide happened. Each show call stores the view and cancels the
 * pending runnable. It animates only if the view is not already visible, then posts the runnable
 * again. When the runnable fires, it sends a message to the handler. The handler animates out and
 * calls the listener only while visible is still true.
 */
package com.zalnotra.viewutils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnotra.tools.ViewAnimator;

/**
 * AutoHideController：用于在用户不操作时自动隐藏某个 View（通过动画）的小工具。
 */
public class AutoHideController {
    private static final int MSG_HIDE = 1;
    private static final long HIDE_DELAY_MS = 3000; // 3 seconds

    private Context context;
    private View anchorView;
    public boolean visible = false;
    private AutoHideListener callback;
    private HideHandler handler;
    /**
     * Hiding goes through a handler message, so the automatic path always passes the visibility
     * check in handleMessage.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            handler.obtainMessage(MSG_HIDE).sendToTarget();
        }
    };
    /**
     * 当 View 被自动隐藏时的回调接口。
     */
    public interface AutoHideListener {
        void onAutoHide();
    }

    public AutoHideController(Context context, AutoHideListener callback) {
        // Only the application context is kept, and it is used only to reach ViewAnimator.
        this.context = context.getApplicationContext();
        this.callback = callback;
        // The no-argument Handler binds to the looper of the thread that runs this constructor, so
        // the delayed hide runs on that thread.
        this.handler = new HideHandler();
    }

    /**
     * The scheduled hide is not cancelled here. When it fires later, visible is already false, so
     * nothing animates and the listener is not called.
     */
    public void hideNow() {
        ViewAnimator.getInstance(context).slideDown(anchorView);
        visible = false;
    }

    /**
     * 显示控制 View，并重启自动隐藏计时。
     */
    public void show(View view) {
        this.anchorView = view;
        handler.removeCallbacks(hideRunnable);
        if (!visible) {
            ViewAnimator.getInstance(context).slideUp(view);
            visible = true;
        }
        handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
    }

    public class HideHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_HIDE:
                    // 自动隐藏：仅当当前可见时执行动画
                    if (visible) {
                        ViewAnimator.getInstance(context).slideDown(anchorView);
                        visible = false;
                        if (callback != null) {
                            callback.onAutoHide();
                        }
                    }
                    break;
            }
        }
    }
}
