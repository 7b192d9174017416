package com.renteto.parents.x.ui.enter.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

/**
 * ButterKnifeProcessor auto generate code    don't modify
 */
public class IndicatorActivity$$ViewBinder<T extends IndicatorActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T t, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.indicatorPage, "field 'indicatorPage'");
        t.indicatorPage = finder.castView(view, R.id.indicatorPage, "field 'indicatorPage'");

        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        t.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");

    }

    @Override
    public void unbind(T t) {

        t.indicatorPage = null;
        t.indicator = null;
    }
}
