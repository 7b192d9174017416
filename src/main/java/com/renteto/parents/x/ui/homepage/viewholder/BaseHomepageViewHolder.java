/*
 * Base view holder for the homepage list: binds the subclass's annotated view fields to the item
 * view on construction.
 */
package com.renteto.parents.x.ui.homepage.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseHomepageViewHolder extends RecyclerView.ViewHolder {
    public BaseHomepageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
