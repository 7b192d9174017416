/*
 * Finds the RecyclerView with id rv_homepageradapter_artist, stores it in the rvtype field of a
 * Home010Adapter.HotGoodsViewHolder, and sets it back to null on unbind.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class Home010Adapter$HotGoodsViewHolder$$ViewBinder<T extends Home010Adapter.HotGoodsViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The field name rvtype differs from the layout id, and the lookup's failure message quotes
     * that field name.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rvtype = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_homepageradapter_artist, "field 'rvtype'"),
                R.id.rv_homepageradapter_artist, "field 'rvtype'");
    }

    public void unbind(T target) {
        target.rvtype = null;
    }
}
