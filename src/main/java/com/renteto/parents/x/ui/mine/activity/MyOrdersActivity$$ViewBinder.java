/*
 * Looks up the four views that MyOrdersActivity binds by id and writes them into its fields, then
 * clears those fields again on unbind.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class MyOrdersActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.MyOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each field is found and then cast in two steps: findRequiredView fails with the quoted field
    // description when the id is absent from source, and castView fails when the view has another
    // type.
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.tabIndicator, "field 'tabIndicator'");
    target.tabIndicator = finder.castView(view, R.id.tabIndicator, "field 'tabIndicator'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field to null drops the target's references to the views.
    target.emptyPage = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.tabIndicator = null;
  }
}
