/*
 * Looks up the single required campus view by id and assigns it to the fragment, failing with the
 * field name if the view is missing or is not a RecyclerView; unbind clears the field again.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SelectCampusTempleteThirdFragment$$ViewBinder<T extends SelectCampusTempleteThirdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.campus, "field 'campus'");
    target.campus = (RecyclerView) finder.castView(view, R.id.campus, "field 'campus'");
  }

  @Override public void unbind(T target) {
    target.campus = null;
  }
}
