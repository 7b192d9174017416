/*
 * Copies views from the inflated search layout into the SearchActivity fields marked with @Bind,
 * and clears them again on unbind. ButterKnife calls bind with a finder over the source view
 * hierarchy. Every lookup is required, so a missing id makes binding fail with the field name in
 * its message instead of leaving a null field.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found with findRequiredView and then passed to castView for the field's declared
   * type. divider stays a plain View, so it needs no cast. The description string is what
   * ButterKnife reports if the id is absent or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.inputBox = finder.castView(finder.findRequiredView(source, R.id.inputBox, "field 'inputBox'"), R.id.inputBox, "field 'inputBox'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.historyAnchor, "field 'historyAnchor'");
    target.historyAnchor = finder.castView(view, R.id.historyAnchor, "field 'historyAnchor'");
    view = finder.findRequiredView(source, R.id.histories, "field 'histories'");
    target.histories = finder.castView(view, R.id.histories, "field 'histories'");
    target.search_layout = finder.castView(finder.findRequiredView(source, R.id.search_layout, "field 'search_layout'"), R.id.search_layout, "field 'search_layout'");
    target.search_popwindow = finder.castView(finder.findRequiredView(source, R.id.search_popwindow, "field 'search_popwindow'"), R.id.search_popwindow, "field 'search_popwindow'");
    target.history = finder.castView(finder.findRequiredView(source, R.id.history, "field 'history'"), R.id.history, "field 'history'");
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no view references after unbinding. A
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.inputBox = null;
    target.cancel = null;
    target.historyAnchor = null;
    target.histories = null;
    target.search_layout = null;
    target.search_popwindow = null;
    target.history = null;
    target.divider = null;
  }
}
