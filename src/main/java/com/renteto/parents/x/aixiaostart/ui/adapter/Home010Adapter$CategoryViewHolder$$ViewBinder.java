/*
 * Fills the roundSowingView field of a Home010Adapter.CategoryViewHolder from its item view by id
 * and clears it on unbind. The holder's constructor reaches this through ButterKnife.bind.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.roundview.RoundSowingView;

public class Home010Adapter$CategoryViewHolder$$ViewBinder<T extends Home010Adapter.CategoryViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * A layout without R.id.roundSowingView makes this lookup fail, and the failure names the
     * field.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.roundSowingView = (RoundSowingView) finder.castView(
                (View) finder.findRequiredView(source, R.id.roundSowingView, "field 'roundSowingView'"), R.id.roundSowingView, "field 'roundSowingView'");
    }

    public void unbind(T target) {
        target.roundSowingView = null;
    }
}
