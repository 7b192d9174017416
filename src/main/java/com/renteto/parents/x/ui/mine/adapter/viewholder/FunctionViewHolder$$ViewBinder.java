/*
 * Connects the three views of a function list item to a FunctionViewHolder. bind finds each view
 * by id in the source, fails when one is absent, and casts it to its field's type. unbind sets the
 * same three fields back to null, so the holder drops its view references.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class FunctionViewHolder$$ViewBinder<T extends FunctionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.functionName, "field 'functionName'");
    target.functionName = finder.castView(view, R.id.functionName, "field 'functionName'");
    view = finder.findRequiredView(source, R.id.FunctionDescribe, "field 'FunctionDescribe'");
    target.FunctionDescribe = finder.castView(view, R.id.FunctionDescribe, "field 'FunctionDescribe'");
    view = finder.findRequiredView(source, R.id.iv_function, "field 'iv_function'");
    target.iv_function = finder.castView(view, R.id.iv_function, "field 'iv_function'");
  }

  @Override public void unbind(T target) {
    target.functionName = null;
    target.FunctionDescribe = null;
    target.iv_function = null;
  }
}
