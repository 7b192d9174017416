/*
 * Binds the views of a ShopCarActivity's layout into its fields and routes five of them to the
 * activity's onViewClick. bind looks up each view by id in the given source and casts it to the
 * field's declared type. For the clickable ones it attaches a listener that forwards the tapped
 * view to onViewClick. unbind clears the same sixteen fields, so a caller must not touch these
 * views after unbinding.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

// Generated code from Butter Knife. Do not modify!
public class ShopCarActivity$$ViewBinder<T extends com.renteto.parents.x.ui.timetable.activity.ShopCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per binding, filling every field before any listener can fire. findRequiredView
   * fails if the id is absent from the source, and the quoted description names the field, and any
   * click method, in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each looked-up view just long enough to cast it into its field and, for clickable
    // ones, to attach the listener.
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
    // This view both fills tv_shop_car_edit and gets a click listener, so its description names
    // the method as well as the field.
    view = finder.findRequiredView(source, R.id.tv_shop_car_edit, "field 'tv_shop_car_edit' and method 'onViewClick'");
    target.tv_shop_car_edit = finder.castView(view, R.id.tv_shop_car_edit, "field 'tv_shop_car_edit'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing base class lets a burst of rapid taps reach doClick only once, so
        // onViewClick does not run twice for one gesture.
        @Override public void doClick(
          View clickedView
        ) {
          // Forwards the clicked view unchanged, because onViewClick tells the five buttons apart
          // by switching on view.getId().
          target.onViewClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.id_cb_select_all, "field 'id_cb_select_all' and method 'onViewClick'");
    target.id_cb_select_all = finder.castView(view, R.id.id_cb_select_all, "field 'id_cb_select_all'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.id_tv_delete_all, "field 'id_tv_delete_all' and method 'onViewClick'");
    target.id_tv_delete_all = finder.castView(view, R.id.id_tv_delete_all, "field 'id_tv_delete_all'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.id_ll_normal_all_state, "field 'id_ll_normal_all_state'");
    target.id_ll_normal_all_state = finder.castView(view, R.id.id_ll_normal_all_state, "field 'id_ll_normal_all_state'");
    view = finder.findRequiredView(source, R.id.id_ll_editing_all_state, "field 'id_ll_editing_all_state'");
    target.id_ll_editing_all_state = finder.castView(view, R.id.id_ll_editing_all_state, "field 'id_ll_editing_all_state'");
    // The settle button uses the same forwarding listener, so every clickable view in this layout
    // ends up in the one onViewClick method.
    view = finder.findRequiredView(source, R.id.id_tv_totalCount_jiesuan, "field 'id_tv_totalCount_jiesuan' and method 'onViewClick'");
    target.id_tv_totalCount_jiesuan = finder.castView(view, R.id.id_tv_totalCount_jiesuan, "field 'id_tv_totalCount_jiesuan'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.id_tv_totalPrice, "field 'id_tv_totalPrice'");
    target.id_tv_totalPrice = finder.castView(view, R.id.id_tv_totalPrice, "field 'id_tv_totalPrice'");
    view = finder.findRequiredView(source, R.id.id_rl_foot, "field 'id_rl_foot'");
    target.id_rl_foot = finder.castView(view, R.id.id_rl_foot, "field 'id_rl_foot'");
    view = finder.findRequiredView(source, R.id.id_rl_cart_is_empty, "field 'id_rl_cart_is_empty'");
    target.id_rl_cart_is_empty = finder.castView(view, R.id.id_rl_cart_is_empty, "field 'id_rl_cart_is_empty'");
    view = finder.findRequiredView(source, R.id.id_rl_normal_all_state, "field 'id_rl_normal_all_state'");
    target.id_rl_normal_all_state = finder.castView(view, R.id.id_rl_normal_all_state, "field 'id_rl_normal_all_state'");
    view = finder.findRequiredView(source, R.id.tv_course_select_count, "field 'tv_course_select_count'");
    target.tv_course_select_count = finder.castView(view, R.id.tv_course_select_count, "field 'tv_course_select_count'");
    view = finder.findRequiredView(source, R.id.tv_course_detail, "field 'tv_course_detail'");
    target.tv_course_detail = finder.castView(view, R.id.tv_course_detail, "field 'tv_course_detail'");
    view = finder.findRequiredView(source, R.id.tv_go_select, "field 'tv_go_select' and method 'onViewClick'");
    target.tv_go_select = finder.castView(view, R.id.tv_go_select, "field 'tv_go_select'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClick(clickedView);
        }
      });
    // The last two lookups are plain field bindings with no click handling.
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    view = finder.findRequiredView(source, R.id.stl_load_more, "field 'stl_load_more'");
    target.stl_load_more = finder.castView(view, R.id.stl_load_more, "field 'stl_load_more'");
  }

  /**
   * Sets each field bound in bind back to null so the target no longer holds references to its
   * views.
   */
  @Override public void unbind(T target) {
    target.swipe_target = null;
    target.tv_shop_car_edit = null;
    target.id_cb_select_all = null;
    target.id_tv_delete_all = null;
    target.id_ll_normal_all_state = null;
    target.id_ll_editing_all_state = null;
    target.id_tv_totalCount_jiesuan = null;
    target.id_tv_totalPrice = null;
    target.id_rl_foot = null;
    target.id_rl_cart_is_empty = null;
    target.id_rl_normal_all_state = null;
    target.tv_course_select_count = null;
    target.tv_course_detail = null;
    target.tv_go_select = null;
    target.emptyPage = null;
    target.stl_load_more = null;
  }
}
