package com.renteto.parents.x.ui.enter.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

/**
 * ButterKnifeProcessor auto generate code    don't modify
 */
public class FiringActivity$$ViewBinder<T extends FiringActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T t, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.welcomePage, "field 'welcomePage'");
        t.welcomePage = finder.castView(view, R.id.welcomePage, "field 'welcomePage'");

    }

    @Override
    public void unbind(T t) {

        t.welcomePage = null;
    }
}
