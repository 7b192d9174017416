/*
 * Binds the calendar ViewPager of a CalendarContainer by the id R.id.calendar, failing through
 * ButterKnife if that view is missing or is not a ViewPager, and sets the field back to null on
 * unbind.
 */
package com.renteto.parents.x.ui.timetable.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CalendarContainer$$ViewBinder<T extends CalendarContainer> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.calendar, "field 'calendar'");
    target.calendar = (ViewPager) finder.castView(view, R.id.calendar, "field 'calendar'");
  }

  @Override
  public void unbind(T target) {
    target.calendar = null;
  }
}
