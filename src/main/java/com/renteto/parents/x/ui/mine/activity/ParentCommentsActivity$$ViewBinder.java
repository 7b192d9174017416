/*
 * Connects the comment list screen's three views to its fields and clears them again, following
 * the ButterKnife ViewBinder contract. bind looks up each id in the source and throws if the id is
 * absent. It then casts the view to the field's type and assigns it, and unbind nulls the same
 * three fields.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class ParentCommentsActivity$$ViewBinder<T extends ParentCommentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipToLoadLayout, "field 'swipeToLoadLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are dropped; the views themselves are left as they are.
    target.emptyPage = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
