/*
 * Binds the commentCounterDetail TextView of a LessonDetailCommentsFooter by its id, failing
 * through ButterKnife if that view is missing or is not a TextView, and sets the field back to
 * null on unbind.
 */
package com.renteto.parents.x.ui.timetable.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class LessonDetailCommentsFooter$$ViewBinder<T extends LessonDetailCommentsFooter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commentCounterDetail, "field 'commentCounterDetail'");
    target.commentCounterDetail = (TextView) finder.castView(view, R.id.commentCounterDetail, "field 'commentCounterDetail'");
  }

  @Override
  public void unbind(T target) {
    target.commentCounterDetail = null;
  }
}
