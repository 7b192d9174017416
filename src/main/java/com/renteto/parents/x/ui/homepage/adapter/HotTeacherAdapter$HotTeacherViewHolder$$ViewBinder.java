/*
 * Connects the eight views of a teacher row to its holder's fields, and clears them on unbind.
 * Each view is found by resource ID in source and cast to the field's declared type: the photo and
 * sex become image views, and the name, years, tags, campus and courses become text views.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HotTeacherAdapter$HotTeacherViewHolder$$ViewBinder<T extends HotTeacherAdapter.HotTeacherViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All eight lookups are required. A layout missing any ID, or holding a view of the wrong type,
   * stops binding with an error that quotes the field description.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.teacherPhoto, "field 'teacherPhoto'");
    target.teacherPhoto = finder.castView(view, R.id.teacherPhoto, "field 'teacherPhoto'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.teachingYear, "field 'teachingYear'");
    target.teachingYear = finder.castView(view, R.id.teachingYear, "field 'teachingYear'");
    view = finder.findRequiredView(source, R.id.teacherTag1, "field 'teacherTag1'");
    target.teacherTag1 = finder.castView(view, R.id.teacherTag1, "field 'teacherTag1'");
    view = finder.findRequiredView(source, R.id.teacherTag2, "field 'teacherTag2'");
    target.teacherTag2 = finder.castView(view, R.id.teacherTag2, "field 'teacherTag2'");
    view = finder.findRequiredView(source, R.id.belongCampuses, "field 'belongCampuses'");
    target.belongCampuses = finder.castView(view, R.id.belongCampuses, "field 'belongCampuses'");
    view = finder.findRequiredView(source, R.id.courses, "field 'courses'");
    target.courses = finder.castView(view, R.id.courses, "field 'courses'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
  }

  /**
   * Nulls all eight fields, the same set that bind assigns, so the holder keeps no reference to
   * the row's views.
   */
  @Override
  public void unbind(T target) {
    target.teacherPhoto = null;
    target.name = null;
    target.teachingYear = null;
    target.teacherTag1 = null;
    target.teacherTag2 = null;
    target.belongCampuses = null;
    target.courses = null;
    target.sex = null;
  }
}
