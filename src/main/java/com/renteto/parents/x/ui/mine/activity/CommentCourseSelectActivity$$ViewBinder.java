/*
 * Binds the ListView of the lesson-picking screen to the lvCourse field by id, and clears that
 * field again on unbind.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CommentCourseSelectActivity$$ViewBinder<T extends CommentCourseSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given field description when the layout has no lvCourse
    // view.
    target.lvCourse = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lvCourse, "field 'lvCourse'"), R.id.lvCourse, "field 'lvCourse'");
  }

  @Override public void unbind(T target) {
    target.lvCourse = null;
  }
}
