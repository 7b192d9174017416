/*
 * Connects MessageFragment's four view fields to views in the inflated layout, and clears them
 * again. bind looks each view up by id and, for three of them, casts it to the field's type.
 * unbind sets all four fields to null, so the fragment holds no views after unbinding.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class MessageFragment$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.fragment.MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name goes into that error message.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'messageList'");
    target.messageList = finder.castView(view, R.id.swipe_target, "field 'messageList'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    view = finder.findRequiredView(source, R.id.stl_load_more, "field 'stl_load_more'");
    target.stl_load_more = finder.castView(view, R.id.stl_load_more, "field 'stl_load_more'");
    view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    // statusBarPlaceHolder is declared as a plain View, so it is assigned without castView.
    target.statusBarPlaceHolder = view;
  }

  @Override
  public void unbind(T target) {
    target.messageList = null;
    target.emptyPage = null;
    target.stl_load_more = null;
    target.statusBarPlaceHolder = null;
  }
}
