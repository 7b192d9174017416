/*
 * Connects an ApplyRefundReasonWindow to its inflated views. bind looks up each view by id and
 * routes taps on the reset and OK views to the target's onClick. It also gathers the fourteen
 * reason check boxes into the target's reasonBoxes list, and unbind clears that list reference.
 * bind must run before the target's onClick loops over reasonBoxes, or that loop meets a null
 * list.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class ApplyRefundReasonWindow$$ViewBinder<T extends ApplyRefundReasonWindow> implements ViewBinder<T> {

  /**
   * findRequiredView throws if an id is absent from source, so every id listed here must exist in
   * the window's layout. Both buttons share one onClick, which tells them apart by view id.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reset, "method 'onClick'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick call, so a double
    // tap on OK does not report the reasons twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list order follows the @Bind order on reasonBoxes. That order decides the order of the
    // reasons list.
    target.reasonBoxes = Finder.listOf(
        finder.<CheckBox>findRequiredView(source, R.id.farAway, "field 'reasonBoxes'"), 
        finder.<CheckBox>findRequiredView(source, R.id.badCondition, "field 'reasonBoxes'"), 
        finder.<CheckBox>findRequiredView(source, R.id.conflictTraining, "field 'reasonBoxes'"), 
        finder.<CheckBox>findRequiredView(source, R.id.classNotOpen, "field 'reasonBoxes'"), 
        finder.<CheckBox>findRequiredView(source, R.id.environmentPoor, "field 'reasonBoxes'"), 
        finder.<CheckBox>findRequiredView(source, R.id.textBookUnitary, "field 'reasonBoxes'"), 
        finder.<CheckBox>findRequiredView(source, R.id.errorTaking, "field 'reasonBoxes'"), 
        finder.<CheckBox>findRequiredView(source, R.id.noTimeStudy, "field 'reasonBoxes'"), 
        finder.<CheckBox>findRequiredView(source, R.id.teachingContent, "field 'reasonBoxes'"), 
        finder.<CheckBox>findRequiredView(source, R.id.withoutPrivileges, "field 'reasonBoxes'"), 
        finder.<CheckBox>findRequiredView(source, R.id.notResponsible, "field 'reasonBoxes'"), 
        finder.<CheckBox>findRequiredView(source, R.id.otherMachine, "field 'reasonBoxes'"), 
        finder.<CheckBox>findRequiredView(source, R.id.cassy, "field 'reasonBoxes'"), 
        finder.<CheckBox>findRequiredView(source, R.id.others, "field 'reasonBoxes'"));
  }

  @Override public void unbind(T target) {
    target.reasonBoxes = null;
  }
}
