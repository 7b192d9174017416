/*
 * Fills PersonalViewHolder's functionName and iv_function from the row view by id, and fails if
 * either id is missing or has the wrong type. On unbind it nulls both fields, so the holder no
 * longer references that view.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class PersonalViewHolder$$ViewBinder<T extends PersonalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.functionName, "field 'functionName'");
    target.functionName = finder.castView(view, R.id.functionName, "field 'functionName'");
    view = finder.findRequiredView(source, R.id.iv_function, "field 'iv_function'");
    target.iv_function = finder.castView(view, R.id.iv_function, "field 'iv_function'");
  }

  @Override
  public void unbind(T target) {
    target.functionName = null;
    target.iv_function = null;
  }
}
