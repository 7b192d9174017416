/*
 * Connects ApplyRefundDetailActivity to its layout. bind looks up each view by resource id in the
 * given source, casts it to the declared type of the matching field and stores it on the activity.
 * For the cancel, call-service and resubmit views it also installs a click listener that forwards
 * to the activity's onViewClick. unbind sets every one of those fields back to null, so the
 * activity stops holding its views; fields read before bind or after unbind are null.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

/**
 * Typed on T, so the same binder serves ApplyRefundDetailActivity and any subclass of it, writing
 * straight into its package-visible fields.
 */
public class ApplyRefundDetailActivity$$ViewBinder<T extends ApplyRefundDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed sequence. The first view missing from the source stops binding
   * with an error whose message uses the description string, and every field after it stays unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener must be attached before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.orderNumber, "field 'orderNumber'");
    // castView checks the found view against the field's declared type, so a layout that changes
    // this view's class fails here rather than later.
    target.orderNumber = finder.castView(view, R.id.orderNumber, "field 'orderNumber'");
    view = finder.findRequiredView(source, R.id.refundMethod, "field 'refundMethod'");
    target.refundMethod = finder.castView(view, R.id.refundMethod, "field 'refundMethod'");
    view = finder.findRequiredView(source, R.id.refundReasonLayout, "field 'refundReasonLayout'");
    target.refundReasonLayout = finder.castView(view, R.id.refundReasonLayout, "field 'refundReasonLayout'");
    view = finder.findRequiredView(source, R.id.specify, "field 'specify'");
    target.specify = finder.castView(view, R.id.specify, "field 'specify'");
    view = finder.findRequiredView(source, R.id.tvApplyInstruction, "field 'tvApplyInstruction'");
    target.tvApplyInstruction = finder.castView(view, R.id.tvApplyInstruction, "field 'tvApplyInstruction'");
    view = finder.findRequiredView(source, R.id.ivApplyLine, "field 'ivApplyLine'");
    target.ivApplyLine = finder.castView(view, R.id.ivApplyLine, "field 'ivApplyLine'");
    view = finder.findRequiredView(source, R.id.tvApplyDate, "field 'tvApplyDate'");
    target.tvApplyDate = finder.castView(view, R.id.tvApplyDate, "field 'tvApplyDate'");
    view = finder.findRequiredView(source, R.id.ivVerifyDate, "field 'ivVerifyDate'");
    target.ivVerifyDate = finder.castView(view, R.id.ivVerifyDate, "field 'ivVerifyDate'");
    view = finder.findRequiredView(source, R.id.ivVerifyLine, "field 'ivVerifyLine'");
    target.ivVerifyLine = finder.castView(view, R.id.ivVerifyLine, "field 'ivVerifyLine'");
    view = finder.findRequiredView(source, R.id.tvVerifyInstruction, "field 'tvVerifyInstruction'");
    target.tvVerifyInstruction = finder.castView(view, R.id.tvVerifyInstruction, "field 'tvVerifyInstruction'");
    view = finder.findRequiredView(source, R.id.tvVerifyDate, "field 'tvVerifyDate'");
    target.tvVerifyDate = finder.castView(view, R.id.tvVerifyDate, "field 'tvVerifyDate'");
    view = finder.findRequiredView(source, R.id.ivArriveDate, "field 'ivArriveDate'");
    target.ivArriveDate = finder.castView(view, R.id.ivArriveDate, "field 'ivArriveDate'");
    view = finder.findRequiredView(source, R.id.tvArriveInstruction, "field 'tvArriveInstruction'");
    target.tvArriveInstruction = finder.castView(view, R.id.tvArriveInstruction, "field 'tvArriveInstruction'");
    view = finder.findRequiredView(source, R.id.tvArriveDate, "field 'tvArriveDate'");
    target.tvArriveDate = finder.castView(view, R.id.tvArriveDate, "field 'tvArriveDate'");
    view = finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottomLayout, "field 'bottomLayout'");
    // The description names both the field and the click method because this one view serves both,
    // so a missing-view error points at both uses.
    view = finder.findRequiredView(source, R.id.callService, "field 'callService' and method 'onViewClick'");
    target.callService = finder.castView(view, R.id.callService, "field 'callService'");
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // processed, so a double tap does not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // All three click listeners call the same handler, which tells the buttons apart by the
        // clicked view's id.
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.reSubmit, "field 'reSubmit' and method 'onViewClick'");
    target.reSubmit = finder.castView(view, R.id.reSubmit, "field 'reSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.refundMoney, "field 'refundMoney'");
    target.refundMoney = finder.castView(view, R.id.refundMoney, "field 'refundMoney'");
    view = finder.findRequiredView(source, R.id.courseNameLayout, "field 'courseNameLayout'");
    target.courseNameLayout = finder.castView(view, R.id.courseNameLayout, "field 'courseNameLayout'");
    view = finder.findRequiredView(source, R.id.cancelApply, "field 'cancelApply' and method 'onViewClick'");
    target.cancelApply = finder.castView(view, R.id.cancelApply, "field 'cancelApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bottomLinearLayout, "field 'bottomLinearLayout'");
    target.bottomLinearLayout = finder.castView(view, R.id.bottomLinearLayout, "field 'bottomLinearLayout'");
    view = finder.findRequiredView(source, R.id.lastLayout, "field 'lastLayout'");
    target.lastLayout = finder.castView(view, R.id.lastLayout, "field 'lastLayout'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order; it does not remove the click
   * listeners set on the views.
   */
  @Override
  public void unbind(T target) {
    target.orderNumber = null;
    target.refundMethod = null;
    target.refundReasonLayout = null;
    target.specify = null;
    target.tvApplyInstruction = null;
    target.ivApplyLine = null;
    target.tvApplyDate = null;
    target.ivVerifyDate = null;
    target.ivVerifyLine = null;
    target.tvVerifyInstruction = null;
    target.tvVerifyDate = null;
    target.ivArriveDate = null;
    target.tvArriveInstruction = null;
    target.tvArriveDate = null;
    target.bottomLayout = null;
    target.callService = null;
    target.reSubmit = null;
    target.refundMoney = null;
    target.courseNameLayout = null;
    target.cancelApply = null;
    target.bottomLinearLayout = null;
    target.lastLayout = null;
  }
}
