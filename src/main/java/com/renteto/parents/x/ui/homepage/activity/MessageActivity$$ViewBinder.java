/*
 * Connects MessageActivity's three view fields to views in its layout: bind looks each one up by
 * id in source, casts it to the field's type and stores it on target, and unbind sets the same
 * fields back to null. Each lookup is required, so a missing view or one of the wrong type stops
 * binding with an error that names the field.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'messageList'");
    target.messageList = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'messageList'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = (EmptyPageLayout) finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    view = finder.findRequiredView(source, R.id.stl_load_more, "field 'stl_load_more'");
    target.stl_load_more = (SwipeToLoadLayout) finder.castView(view, R.id.stl_load_more, "field 'stl_load_more'");
  }

  @Override
  public void unbind(T target) {
    target.messageList = null;
    target.emptyPage = null;
    target.stl_load_more = null;
  }
}
