/*
 * Connects three fields of AuditionsFragment to views in the fragment layout: the empty page, the
 * list and the swipe-to-load layout. A missing id fails with an error naming the field. unbind
 * sets all three back to null.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AuditionsFragment$$ViewBinder<T extends com.renteto.parents.x.ui.mine.fragment.AuditionsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    // The id is swipe_target while the field is swipeTarget; the error text names the field.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.emptyPage = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
