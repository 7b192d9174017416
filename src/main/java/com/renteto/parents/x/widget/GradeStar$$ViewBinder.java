/*
 * Wires a GradeStar to its inflated views: bind looks up the gradeName label and the starContainer
 * row in the source and stores them in the target's fields. It then gives each of the five star
 * views a click listener that forwards to target.onClick. findRequiredView fails with the quoted
 * field or method description when an id is absent, so the layout must contain all seven ids.
 * unbind clears only the two fields, and the star listeners stay attached.
 */
package com.renteto.parents.x.widget;

import android.view.View;

import com.renteto.parents.x.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GradeStar$$ViewBinder<T extends GradeStar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gradeName, "field 'gradeName'");
    target.gradeName = finder.castView(view, R.id.gradeName, "field 'gradeName'");
    view = finder.findRequiredView(source, R.id.starContainer, "field 'starContainer'");
    target.starContainer = finder.castView(view, R.id.starContainer, "field 'starContainer'");
    // The star views are not stored. They are looked up only to receive a listener, which uses the
    // debouncing base so rapid repeat taps are dropped before they reach onClick.
    view = finder.findRequiredView(source, R.id.star1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.star2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.star3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.star4, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.star5, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.gradeName = null;
    target.starContainer = null;
  }
}
