package com.renteto.parents.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of one list row showing an item of type T.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }

    /** Shows data in this row; rows that show items override it. */
    public void bindData(T data, int position) {
    }

    /** Shows the "all" row that some lists put first; rows that have one override it. */
    public void bindAll() {
    }
}
