/*
 * Fills and clears the two view fields of a RecordReaderVoiceView: bind looks up each required
 * child by id in source and casts it into the matching target field, and unbind sets both fields
 * back to null.
 */
package com.renteto.parents.x.widget.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class RecordReaderVoiceView$$ViewBinder<T extends RecordReaderVoiceView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.playRecord, "field 'playRecord'");
    target.playRecord = finder.castView(view, R.id.playRecord, "field 'playRecord'");
    view = finder.findRequiredView(source, R.id.recordLength, "field 'recordLength'");
    target.recordLength = finder.castView(view, R.id.recordLength, "field 'recordLength'");
  }

  @Override public void unbind(T target) {
    target.playRecord = null;
    target.recordLength = null;
  }
}
