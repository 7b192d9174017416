/*
 * Binds the carousel holder to its layout: bind finds the required R.id.carousel view in the
 * source and casts it into the holder's carousel field, and unbind sets that field back to null.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AutoScrollViewPagerAdapter$CarouselViewHolder$$ViewBinder<T extends AutoScrollViewPagerAdapter.CarouselViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.carousel, "field 'carousel'");
    target.carousel = finder.castView(view, R.id.carousel, "field 'carousel'");
  }

  @Override public void unbind(T target) {
    target.carousel = null;
  }
}
