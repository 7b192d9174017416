package com.renteto.parents.common.adapter.recycler;

import android.view.View;

import com.renteto.parents.common.adapter.BaseViewHolder;

/**
 * Holder of one RecyclerView row showing an item of type T; bindData fills it.
 */
public abstract class BaseRecyclerViewHolder<T> extends BaseViewHolder<T> {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public abstract void bindData(T data, int position);
}
