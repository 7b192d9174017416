/*
 * Looks up the iv_background ImageView in source, casts it and assigns it to a
 * Home010Adapter.IvViewHolder. unbind drops that reference.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class Home010Adapter$IvViewHolder$$ViewBinder<T extends Home010Adapter.IvViewHolder> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.iv_background = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_background, "field 'iv_background'"), R.id.iv_background, "field 'iv_background'");
    }

    public void unbind(T target) {
        target.iv_background = null;
    }
}
