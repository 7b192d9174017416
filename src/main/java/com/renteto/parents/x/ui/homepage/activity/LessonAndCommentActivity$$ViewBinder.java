/*
 * Wires the three @Bind fields of LessonAndCommentActivity to views found under the given source.
 * bind looks up each id, fails if a view is missing or has the wrong type, and assigns it; unbind
 * clears the same fields. The string passed with each id names the field in those failure
 * messages.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class LessonAndCommentActivity$$ViewBinder<T extends LessonAndCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.indicator = (ScrollIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.indicator,
                "field 'indicator'"), R.id.indicator, "field 'indicator'");
        target.myChildWorkPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.myChildWorkPager,
                "field 'myChildWorkPager'"), R.id.myChildWorkPager, "field 'myChildWorkPager'");
        target.toolbar = (ToolbarWrapper) finder.castView((View) finder.findRequiredView(source, R.id.toolbar,
                "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views after unbinding, so any
        // later read of them gets null.
        target.indicator = null;
        target.myChildWorkPager = null;
        target.toolbar = null;
    }
}
