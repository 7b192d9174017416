/*
 * Connects the views of a TimeTableActivity layout to its fields and sends clicks on four of them
 * to the activity's single onClick method. bind looks up each id in source through the Finder,
 * casts it to the field's type and stores it on target; unbind later clears those fields. The text
 * argument only names the field or method in the error raised when a required id is missing from
 * the layout.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class TimeTableActivity$$ViewBinder<T extends TimeTableActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the view against the field's declared type, so a layout view of another
    // class fails here rather than at a later use.
    view = finder.findRequiredView(source, R.id.calendarContainer, "field 'calendarContainer'");
    target.calendarContainer = finder.castView(view, R.id.calendarContainer, "field 'calendarContainer'");
    // login is both a bound field and a click source, so the same looked-up view is stored and
    // then given a listener.
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    // DebouncingOnClickListener ignores a click that arrives before its debounce resets, so a
    // quick double tap reaches onClick once; doClick passes the clicked view on so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loginPanel, "field 'loginPanel'");
    target.loginPanel = finder.castView(view, R.id.loginPanel, "field 'loginPanel'");
    view = finder.findRequiredView(source, R.id.timeTablesContainer, "field 'timeTablesContainer'");
    target.timeTablesContainer = finder.castView(view, R.id.timeTablesContainer, "field 'timeTablesContainer'");
    view = finder.findRequiredView(source, R.id.currentDate, "field 'currentDate'");
    target.currentDate = finder.castView(view, R.id.currentDate, "field 'currentDate'");
    view = finder.findRequiredView(source, R.id.weeks, "field 'weeks'");
    target.weeks = finder.castView(view, R.id.weeks, "field 'weeks'");
    view = finder.findRequiredView(source, R.id.scroller, "field 'scroller'");
    target.scroller = finder.castView(view, R.id.scroller, "field 'scroller'");
    view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    // The field is a plain View, so the found view is stored without a cast.
    target.statusBarPlaceHolder = view;
    view = finder.findRequiredView(source, R.id.childTimeTable, "field 'childTimeTable'");
    target.childTimeTable = finder.castView(view, R.id.childTimeTable, "field 'childTimeTable'");
    view = finder.findRequiredView(source, R.id.noTimeTableTip, "field 'noTimeTableTip'");
    target.noTimeTableTip = finder.castView(view, R.id.noTimeTableTip, "field 'noTimeTableTip'");
    view = finder.findRequiredView(source, R.id.currentChild, "field 'currentChild'");
    target.currentChild = finder.castView(view, R.id.currentChild, "field 'currentChild'");
    view = finder.findRequiredView(source, R.id.childSelector, "field 'childSelector'");
    target.childSelector = view;
    // prevPage and nextPage have no fields on the activity; they only get click listeners.
    view = finder.findRequiredView(source, R.id.prevPage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nextPage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners stay on the views, and prevPage and nextPage are
   * untouched because they were never stored.
   */
  @Override public void unbind(T target) {
    target.calendarContainer = null;
    target.login = null;
    target.register = null;
    target.loginPanel = null;
    target.timeTablesContainer = null;
    target.currentDate = null;
    target.weeks = null;
    target.scroller = null;
    target.statusBarPlaceHolder = null;
    target.childTimeTable = null;
    target.noTimeTableTip = null;
    target.currentChild = null;
    target.childSelector = null;
  }
}
