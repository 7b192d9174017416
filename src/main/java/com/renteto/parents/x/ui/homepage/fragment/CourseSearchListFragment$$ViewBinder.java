package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CourseSearchListFragment$$ViewBinder<T extends CourseSearchListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.swipeTarget = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    target.swipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.emptyPage = finder.castView((View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
    // toApplyIntroduce is declared as a plain View, so no cast is needed.
    target.toApplyIntroduce = finder.findRequiredView(source, R.id.toApplyIntroduce, "field 'toApplyIntroduce'");
  }

  @Override
  public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.emptyPage = null;
    target.toApplyIntroduce = null;
  }
}
