/*
 * Binds the attendance RecyclerView of AttendanceDetailsActivity by resource id in bind and clears
 * that field in unbind; binding fails if the layout lacks the view.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AttendanceDetailsActivity$$ViewBinder<T extends AttendanceDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcyAttendance, "field 'rcyAttendance'");
    target.rcyAttendance = finder.castView(view, R.id.rcyAttendance, "field 'rcyAttendance'");
  }

  @Override
  public void unbind(T target) {
    target.rcyAttendance = null;
  }
}
