/*
 * Attaches the three views that OneToOneListFragment binds by resource id to that fragment's
 * fields, and detaches them again. bind finds each id in the given source through the Finder and
 * casts it to the field's type. unbind sets the same fields to null, so the fragment keeps no view
 * references once its view is gone.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OneToOneListFragment$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.fragment.OneToOneListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public  void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A required lookup fails when the id is missing from the source. The field description is the
    // text used to name the field in that failure.
    target.swipeTarget = (android.support.v7.widget.RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    target.swipeToLoadLayout = (com.aspsine.swipetoloadlayout.SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.emptyPage = (com.renteto.parents.x.wrapper.widget.EmptyPageLayout) finder.castView((View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
  }

  @Override
  public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.emptyPage = null;
  }
}
