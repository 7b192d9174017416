/*
 * Binds the three views of a HomeWorkDetailAdapter.HomeWorkViewHolder by id: the work image, the
 * play icon and the duration text. unbind nulls these fields.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomeWorkDetailAdapter$HomeWorkViewHolder$$ViewBinder<T extends HomeWorkDetailAdapter.HomeWorkViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the detail item layout must contain all three ids, including the
    // video-only ones.
    view = finder.findRequiredView(source, R.id.ivWorkPhoto, "field 'ivWorkPhoto'");
    target.ivWorkPhoto = finder.castView(view, R.id.ivWorkPhoto, "field 'ivWorkPhoto'");
    view = finder.findRequiredView(source, R.id.ivPlay, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, R.id.ivPlay, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tv_duration'");
    target.tv_duration = finder.castView(view, R.id.tv_duration, "field 'tv_duration'");
  }

  @Override
  public void unbind(T target) {
    target.ivWorkPhoto = null;
    target.ivPlay = null;
    target.tv_duration = null;
  }
}
