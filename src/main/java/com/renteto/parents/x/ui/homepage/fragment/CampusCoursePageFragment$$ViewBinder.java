/*
 * Wires the fragment's three @Bind fields to their views. bind looks each id up in source through
 * ButterKnife's Finder, requiring the view to exist and casting it to the field's type. unbind
 * sets the same three fields back to null.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class CampusCoursePageFragment$$ViewBinder<T extends CampusCoursePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the text ButterKnife puts in the error thrown when the view is
    // missing or the cast fails.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = (EmptyPageLayout) finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.swipeTarget = null;
    target.emptyPage = null;
    target.swipeToLoadLayout = null;
  }
}
