/*
 * Looks up four views by resource id in the given source and stores them in the matching fields of
 * a MyChildWorkActivity, then clears those fields in unbind. bind has to run before the activity
 * reads any of these fields.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MyChildWorkActivity$$ViewBinder<T extends MyChildWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The same local is reused for every lookup. Each string names the target field, so the error
    // raised for a missing view or a wrong-typed cast says which field failed.
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.myChildWorkPager, "field 'myChildWorkPager'");
    target.myChildWorkPager = finder.castView(view, R.id.myChildWorkPager, "field 'myChildWorkPager'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvRightButton, "field 'tvRightButton'");
    target.tvRightButton = finder.castView(view, R.id.tvRightButton, "field 'tvRightButton'");
  }

  @Override
  public void unbind(T target) {
    target.indicator = null;
    target.myChildWorkPager = null;
    target.ivBack = null;
    target.tvRightButton = null;
  }
}
