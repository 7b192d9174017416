/*
 * Binds the signature pad and the Complete, Clear and Cancel text views of SignaturePadActivity's
 * layout to its fields. It attaches no click listeners because the activity sets its own in
 * onViewCreated. bind fails through the finder if any id is missing from source, and unbind sets
 * the four fields back to null.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.signaturepad.views.SignaturePad;

public class SignaturePadActivity$$ViewBinder<T extends SignaturePadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.signature_pad, "field 'mSignaturePad'");
    target.mSignaturePad = finder.castView(view, R.id.signature_pad, "field 'mSignaturePad'");
    view = finder.findRequiredView(source, R.id.tvComplete, "field 'mComplete'");
    target.mComplete = finder.castView(view, R.id.tvComplete, "field 'mComplete'");
    view = finder.findRequiredView(source, R.id.tvClear, "field 'mClearButton'");
    target.mClearButton = finder.castView(view, R.id.tvClear, "field 'mClearButton'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'mCancel'");
    target.mCancel = finder.castView(view, R.id.tvCancel, "field 'mCancel'");
  }

  @Override
  public void unbind(T target) {
    target.mSignaturePad = null;
    target.mComplete = null;
    target.mClearButton = null;
    target.mCancel = null;
  }
}
