/*
 * Binds the indicator and pager of a MyAuditionsActivity: bind finds each required view by id and
 * casts it into the target's field, and unbind sets both fields back to null.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class MyAuditionsActivity$$ViewBinder<T extends MyAuditionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.myEvaluationsPager, "field 'myEvaluationsPager'");
    target.myEvaluationsPager = finder.castView(view, R.id.myEvaluationsPager, "field 'myEvaluationsPager'");
  }

  @Override public void unbind(T target) {
    target.indicator = null;
    target.myEvaluationsPager = null;
  }
}
