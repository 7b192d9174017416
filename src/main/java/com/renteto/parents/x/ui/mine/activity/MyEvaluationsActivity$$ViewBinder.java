/*
 * Binds the evaluation activity's tab indicator and page pager from its layout into the activity's
 * fields by resource id, and clears those fields again on unbind.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MyEvaluationsActivity$$ViewBinder<T extends MyEvaluationsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the quoted field if the layout lacks that id, so both
   * views exist once bind returns.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.myEvaluationsPager, "field 'myEvaluationsPager'");
    target.myEvaluationsPager = finder.castView(view, R.id.myEvaluationsPager, "field 'myEvaluationsPager'");
  }

  /**
   * Nulling both fields drops the activity's references to its views after teardown.
   */
  @Override public void unbind(T target) {
    target.indicator = null;
    target.myEvaluationsPager = null;
  }
}
