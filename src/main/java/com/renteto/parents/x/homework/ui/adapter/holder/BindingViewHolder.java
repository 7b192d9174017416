/*
 * Base RecyclerView holder that fills its annotated view fields from the item view as soon as it
 * is built.
 */
package com.renteto.parents.x.homework.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BindingViewHolder extends RecyclerView.ViewHolder {
    public BindingViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

}
