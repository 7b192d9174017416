/*
 * Attaches the four TextViews of the teacher introduction page to the fragment's fields and nulls
 * them again in unbind. Each view must exist under the id named after its field and is cast to
 * TextView.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class TeacherIntroduceFragment$$ViewBinder<T extends TeacherIntroduceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.introduce, "field 'introduce'");
    target.introduce = (TextView) finder.castView(view, R.id.introduce, "field 'introduce'");
    view = finder.findRequiredView(source, R.id.campusName, "field 'campusName'");
    target.campusName = (TextView) finder.castView(view, R.id.campusName, "field 'campusName'");
    view = finder.findRequiredView(source, R.id.tags, "field 'tags'");
    target.tags = (TextView) finder.castView(view, R.id.tags, "field 'tags'");
    view = finder.findRequiredView(source, R.id.teachingCourse, "field 'teachingCourse'");
    target.teachingCourse = (TextView) finder.castView(view, R.id.teachingCourse, "field 'teachingCourse'");
  }

  /**
   * After this the fragment must not touch these fields until it is bound again.
   */
  @Override public void unbind(T target) {
    target.introduce = null;
    target.campusName = null;
    target.tags = null;
    target.teachingCourse = null;
  }
}
