/*
 * Fills the refund screen's six fields from its layout by id. Taps on the reason row and the
 * submit button are sent to onViewClick through debouncing listeners. unbind nulls all six fields.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.flowlayout.FlowLayout;

public class ApplyRefundActivity$$ViewBinder<T extends ApplyRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required view must exist in the layout; the description string names the field and
    // method in the failure message.
    view = finder.findRequiredView(source, R.id.rlChooseReason, "field 'rlChooseReason' and method 'onViewClick'");
    target.rlChooseReason = finder.castView(view, R.id.rlChooseReason, "field 'rlChooseReason'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClick'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The lesson list, reason flow layout, amount text and comment box are only stored, with no
    // listener, because the activity fills or reads them in code.
    target.refundLesson = finder.castView(finder.findRequiredView(source, R.id.refundLesson, "field 'refundLesson'"), R.id.refundLesson, "field 'refundLesson'");
    target.reasonFlowLayout = finder.castView(finder.findRequiredView(source, R.id.reasonFlowLayout, "field 'reasonFlowLayout'"), R.id.reasonFlowLayout, "field 'reasonFlowLayout'");
    target.tvRefundAmount = finder.castView(finder.findRequiredView(source, R.id.tvRefundAmount, "field 'tvRefundAmount'"), R.id.tvRefundAmount, "field 'tvRefundAmount'");
    target.commentContentBox = finder.castView(finder.findRequiredView(source, R.id.commentContentBox, "field 'commentContentBox'"), R.id.commentContentBox, "field 'commentContentBox'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are dropped; the listeners on the two clickable views stay attached.
    target.rlChooseReason = null;
    target.tvSubmit = null;
    target.refundLesson = null;
    target.reasonFlowLayout = null;
    target.tvRefundAmount = null;
    target.commentContentBox = null;
  }
}
