package com.renteto.parents.common.base.adapter;

/**
 * Shared listener types of the list adapters.
 */
public class ListAdapterBase {

    public interface ItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
