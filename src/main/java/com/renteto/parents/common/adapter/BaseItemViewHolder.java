package com.renteto.parents.common.adapter;

import android.view.View;

/**
 * Holder of one row of a BaseListAdapter showing an item of type T.
 */
public class BaseItemViewHolder<T> extends BaseViewHolder<T> {

    public BaseItemViewHolder(View itemView) {
        super(itemView);
    }
}
