/*
 * Binds the teacher fragment's `teachers` RecyclerView to its view in the inflated layout. The
 * binding is required, so a layout without that id makes `bind` throw; `unbind` clears the field
 * again.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SelectTeacherTempleteThirdFragment$$ViewBinder<T extends SelectTeacherTempleteThirdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.teachers = finder.castView((View) finder.findRequiredView(source, R.id.teachers, "field 'teachers'"), R.id.teachers, "field 'teachers'");
  }

  @Override
  public void unbind(T target) {
    target.teachers = null;
  }
}
