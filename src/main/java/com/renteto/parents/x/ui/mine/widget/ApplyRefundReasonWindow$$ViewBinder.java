package com.renteto.parents.x.ui.mine.widget;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class ApplyRefundReasonWindow$$ViewBinder<T extends ApplyRefundReasonWindow> implements ViewBinder<T> {

  /**
   * findRequiredView fails with a message naming the field or method if an id is missing. Every id
   * here must exist in popupwindow_apply_refund_filter.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reset, "method 'onClick'");
    // The debouncing listener drops a repeat click that arrives right after the first, so a quick
    // double tap on OK reaches onClick once.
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
    // The list order follows the @Bind order on attrs. That order decides the order of the reasons
    // list.
    target.attrs = Finder.listOf(
        finder.<CheckBox>findRequiredView(source, R.id.farAway, "field 'attrs'"), 
        finder.<CheckBox>findRequiredView(source, R.id.badCondition, "field 'attrs'"), 
        finder.<CheckBox>findRequiredView(source, R.id.conflictTraining, "field 'attrs'"), 
        finder.<CheckBox>findRequiredView(source, R.id.classNotOpen, "field 'attrs'"), 
        finder.<CheckBox>findRequiredView(source, R.id.environmentPoor, "field 'attrs'"), 
        finder.<CheckBox>findRequiredView(source, R.id.textBookUnitary, "field 'attrs'"), 
        finder.<CheckBox>findRequiredView(source, R.id.errorTaking, "field 'attrs'"), 
        finder.<CheckBox>findRequiredView(source, R.id.noTimeStudy, "field 'attrs'"), 
        finder.<CheckBox>findRequiredView(source, R.id.teachingContent, "field 'attrs'"), 
        finder.<CheckBox>findRequiredView(source, R.id.withoutPrivileges, "field 'attrs'"), 
        finder.<CheckBox>findRequiredView(source, R.id.notResponsible, "field 'attrs'"), 
        finder.<CheckBox>findRequiredView(source, R.id.otherMachine, "field 'attrs'"), 
        finder.<CheckBox>findRequiredView(source, R.id.cassy, "field 'attrs'"), 
        finder.<CheckBox>findRequiredView(source, R.id.others, "field 'attrs'"));
  }

  @Override public void unbind(T target) {
    // Only the list reference is cleared here. The OK and reset click listeners stay on their
    // views.
    target.attrs = null;
  }
}
