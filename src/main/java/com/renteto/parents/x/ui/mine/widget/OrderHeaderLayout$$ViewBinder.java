/*
 * Fills the header's six ViewStub fields from the source by id, failing if any is missing, and
 * unbind nulls them all; each stub stays in the layout until the header inflates it.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OrderHeaderLayout$$ViewBinder<T extends com.renteto.parents.x.ui.mine.widget.OrderHeaderLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.paying, "field 'paying'");
    target.paying = finder.castView(view, R.id.paying, "field 'paying'");
    // The layout id is spelled paied while the field and the error message use paid; a rename on
    // either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.paied, "field 'paid'");
    target.paid = finder.castView(view, R.id.paied, "field 'paid'");
    view = finder.findRequiredView(source, R.id.evaluating, "field 'evaluating'");
    target.evaluating = finder.castView(view, R.id.evaluating, "field 'evaluating'");
    view = finder.findRequiredView(source, R.id.canceled, "field 'canceled'");
    target.canceled = finder.castView(view, R.id.canceled, "field 'canceled'");
    view = finder.findRequiredView(source, R.id.exitLesson, "field 'exitLesson'");
    target.exitLesson = finder.castView(view, R.id.exitLesson, "field 'exitLesson'");
    view = finder.findRequiredView(source, R.id.inHand, "field 'inHand'");
    target.inHand = finder.castView(view, R.id.inHand, "field 'inHand'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the header release the stubs after it is unbound.
    target.paying = null;
    target.paid = null;
    target.evaluating = null;
    target.canceled = null;
    target.exitLesson = null;
    target.inHand = null;
  }
}
