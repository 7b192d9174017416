/*
 * Connects a LessonSureTipDialog to its content: bind finds the cancel and ok text views by id,
 * failing if either is missing, and assigns them to the dialog's fields; unbind nulls both.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renteto.parents.x.R;

public class LessonSureTipDialog$$ViewBinder<T extends LessonSureTipDialog> implements ViewBinder<T> {

  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
  }

  @Override public void unbind(T target) {
    target.cancel = null;
    target.ok = null;
  }
}
