/*
 * Extends ScrollView so that one outside listener hears every scroll-position change. The listener
 * receives the new and previous horizontal and vertical offsets in pixels.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CallbackableScrollView extends ScrollView {
    public CallbackableScrollView(Context context) {
        super(context);
    }

    public CallbackableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallbackableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnScrollChangedListener onScrollChangedListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The platform scroll handling runs first. Then the listener, if one is set, gets the same
        // four values in the same order.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null)
            onScrollChangedListener.onScrolled(l, t, oldl, oldt);
    }

    /**
     * Only one listener is held: each call replaces the previous one, and passing null stops the
     * callbacks.
     */
    public void addOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    public interface OnScrollChangedListener {
        void onScrolled(int horizontal, int vertical, int oldHorizontal, int oldVertical);
    }

}
