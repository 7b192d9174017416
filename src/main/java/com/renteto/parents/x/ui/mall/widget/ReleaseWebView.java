package com.renteto.parents.x.ui.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * WebView that, when destroyed, first stops loading and leaves its parent so that the page and
 * the view tree are released together.
 */
public class ReleaseWebView extends WebView {

    public ReleaseWebView(Context context) {
        super(context);
    }

    public ReleaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReleaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void destroy() {
        stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        super.destroy();
    }
}
