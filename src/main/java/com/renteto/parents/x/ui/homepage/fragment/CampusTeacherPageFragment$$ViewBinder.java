/*
 * Copies the three views this fragment needs from its inflated layout into its fields, and clears
 * them again. bind looks up each id in source, fails with the quoted field name if the id is
 * absent, and casts the view to the field's type. unbind sets every field back to null.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CampusTeacherPageFragment$$ViewBinder<T extends CampusTeacherPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.swipeTarget = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    target.emptyPage = finder.castView((View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
    target.swipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.swipeTarget = null;
    target.emptyPage = null;
    target.swipeToLoadLayout = null;
  }
}
