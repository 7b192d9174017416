/*
 * Binds the commentCounter TextView of a LessonDetailCommentsHeader by its id, failing through
 * ButterKnife if that view is missing or is not a TextView, and nulls the field on unbind.
 */
package com.renteto.parents.x.ui.timetable.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class LessonDetailCommentsHeader$$ViewBinder<T extends LessonDetailCommentsHeader> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commentCounter, "field 'commentCounter'");
    target.commentCounter = (TextView) finder.castView(view, R.id.commentCounter, "field 'commentCounter'");
  }

  @Override
  public void unbind(T target) {
    target.commentCounter = null;
  }
}
