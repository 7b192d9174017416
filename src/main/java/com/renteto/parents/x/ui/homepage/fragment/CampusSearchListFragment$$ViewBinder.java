/*
 * Binds the three views of a CampusSearchListFragment's layout to its fields, requiring each one
 * to exist. unbind later sets all three back to null.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class CampusSearchListFragment$$ViewBinder<T extends CampusSearchListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source, then cast to the field's type. Both steps report failures
   * using the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.swipeTarget = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.emptyPage = (EmptyPageLayout) finder.castView((View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
  }

  @Override public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.emptyPage = null;
  }
}
