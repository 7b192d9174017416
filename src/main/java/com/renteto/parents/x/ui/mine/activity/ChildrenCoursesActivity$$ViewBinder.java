/*
 * Fills the four view fields of ChildrenCoursesActivity from the layout: indicator,
 * childrenCourses, childrenPager and emptyPage. bind looks up each one as a required view by its
 * id and casts it to the field's type, in the order the fields are declared.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class ChildrenCoursesActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.ChildrenCoursesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.childrenCourses, "field 'childrenCourses'");
    target.childrenCourses = finder.castView(view, R.id.childrenCourses, "field 'childrenCourses'");
    view = finder.findRequiredView(source, R.id.childrenPager, "field 'childrenPager'");
    target.childrenPager = finder.castView(view, R.id.childrenPager, "field 'childrenPager'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind assigned them, so the activity keeps no reference
    // to any of the four views.
    target.indicator = null;
    target.childrenCourses = null;
    target.childrenPager = null;
    target.emptyPage = null;
  }
}
