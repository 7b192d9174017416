/*
 * Extends ScrollView so that one optional delegate is told of every scroll change, with the new
 * and old horizontal and vertical scroll positions.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll changes to a delegate.
 */
public class PullToZoomScrollView extends ScrollView {
    /**
     * Only one delegate is kept. Setting a new one replaces the old one, and null stops the
     * reports.
     */
    private OnScrollChangedListener delegate;

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public PullToZoomScrollView(Context context) {
        super(context);
    }

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedDelegate(OnScrollChangedListener delegate) {
        this.delegate = delegate;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class handles the change first, so the view's scroll state is already current
        // when the delegate runs.
        super.onScrollChanged(l, t, oldl, oldt);
        if (delegate != null) delegate.onScrollChanged(l, t, oldl, oldt);
    }
}
