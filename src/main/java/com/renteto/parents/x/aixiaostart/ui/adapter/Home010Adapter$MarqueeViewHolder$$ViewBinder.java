/*
 * Binds both views of a Home010Adapter.MarqueeViewHolder, the marqueeLayout LinearLayout and the
 * viewFlipper ViewFlipper. It looks each one up by id in source and casts it, and unbind nulls
 * both.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class Home010Adapter$MarqueeViewHolder$$ViewBinder<T extends Home010Adapter.MarqueeViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Both lookups are required, so a layout that lacks either id fails here instead of leaving a
     * null field.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.marqueeLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.marqueeLayout, "field 'marqueeLayout'"),
                R.id.marqueeLayout, "field 'marqueeLayout'");
        target.viewFlipper = (ViewFlipper) finder.castView((View) finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'"),
                R.id.viewFlipper, "field 'viewFlipper'");
    }

    public void unbind(T target) {
        target.marqueeLayout = null;
        target.viewFlipper = null;
    }
}
