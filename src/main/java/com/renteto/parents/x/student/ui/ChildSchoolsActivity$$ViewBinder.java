/*
 * Links the activity's inputBox field to the view with id inputBox when bind runs, failing through
 * the finder if that view is missing or is not an XEditText, and clears the field in unbind.
 */
package com.renteto.parents.x.student.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.XEditText;

public class ChildSchoolsActivity$$ViewBinder<T extends ChildSchoolsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.inputBox, "field 'inputBox'");
    target.inputBox = (XEditText) finder.castView(view, R.id.inputBox, "field 'inputBox'");
  }

  @Override
  public void unbind(T target) {
    target.inputBox = null;
  }
}
