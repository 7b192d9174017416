/*
 * Binds LiveStreamActivity's indicator, pager and back image from the source view on bind, and
 * nulls the same three fields on unbind. Binding fails with a message naming the field when an id
 * is missing or the view has the wrong type.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class LiveStreamActivity$$ViewBinder<T extends LiveStreamActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Each findRequiredView result goes through castView, so a missing view and a wrong view
        // class are both reported with the same field description.
        target.indicator = (ScrollIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.indicator,
                "field 'indicator'"), R.id.indicator, "field 'indicator'");
        target.myChildWorkPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.myChildWorkPager,
                "field 'myChildWorkPager'"), R.id.myChildWorkPager, "field 'myChildWorkPager'");
        target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"),
                R.id.ivBack, "field 'ivBack'");
    }

    @Override
    public void unbind(T target) {
        target.indicator = null;
        target.myChildWorkPager = null;
        target.ivBack = null;
    }
}
