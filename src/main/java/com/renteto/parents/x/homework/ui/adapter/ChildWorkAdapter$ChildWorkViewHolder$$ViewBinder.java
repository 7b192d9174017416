/*
 * Binds the five views of a ChildWorkAdapter.ChildWorkViewHolder by id: photo, lesson, name, date
 * and edit button. unbind nulls each field again.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ChildWorkAdapter$ChildWorkViewHolder$$ViewBinder<T extends ChildWorkAdapter.ChildWorkViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.childPhoto, "field 'childPhoto'");
    target.childPhoto = finder.castView(view, R.id.childPhoto, "field 'childPhoto'");
    view = finder.findRequiredView(source, R.id.workLesson, "field 'workLesson'");
    target.workLesson = finder.castView(view, R.id.workLesson, "field 'workLesson'");
    view = finder.findRequiredView(source, R.id.childName, "field 'childName'");
    target.childName = finder.castView(view, R.id.childName, "field 'childName'");
    view = finder.findRequiredView(source, R.id.workdate, "field 'workdate'");
    target.workdate = finder.castView(view, R.id.workdate, "field 'workdate'");
    // tvEdit is looked up as a required view too, so the plain work item layout must contain it
    // even for types that hide it.
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
  }

  @Override
  public void unbind(T target) {
    target.childPhoto = null;
    target.workLesson = null;
    target.childName = null;
    target.workdate = null;
    target.tvEdit = null;
  }
}
